package jp.co.welsaza.aquacharger;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class anim {
        public static final int akahanegoi_anim=0x7f040000;
        public static final int angelfish_anim=0x7f040001;
        public static final int betta_anim=0x7f040002;
        public static final int kawahagi_anim=0x7f040003;
        public static final int kitunemebaru_anim=0x7f040004;
        public static final int kumanomi_anim=0x7f040005;
        public static final int kurage_anim=0x7f040006;
        public static final int midorifugu_anim=0x7f040007;
        public static final int mizukurage_anim=0x7f040008;
        public static final int nekozame_anim=0x7f040009;
        public static final int pearlgourami_anim=0x7f04000a;
        public static final int penguin_anim=0x7f04000b;
        public static final int simayakko_anim=0x7f04000c;
        public static final int sitenyakko_anim=0x7f04000d;
        public static final int springer_anim=0x7f04000e;
        public static final int takokurage_anim=0x7f04000f;
    }
    public static final class array {
        public static final int generic_fish_count_list=0x7f070000;
        public static final int generic_water_color_list=0x7f070001;
    }
    public static final class attr {
        /** <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>",
"<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
"<code>#<i>aarrggbb</i></code>".
<p>This is a private symbol.
         */
        public static final int backgroundColor=0x7f010000;
        public static final int refreshAnimation=0x7f010002;
        public static final int requestInterval=0x7f010001;
        public static final int testMode=0x7f010004;
        public static final int visibility=0x7f010003;
    }
    public static final class color {
        /** 水の色 */
        public static final int water_color=0x7f050000;
        /** 水の色(朝) */
        public static final int water_color_morning=0x7f050001;
        /** 水の色(昼) */
        public static final int water_color_noon=0x7f050002;
        /** 水の色(夕) */
        public static final int water_color_evening=0x7f050003;
        /** 水の色(夜) */
        public static final int water_color_night=0x7f050004;
    }
    public static final class drawable {
        public static final int about=0x7f020000;
        public static final int akahanegoi1=0x7f020001;
        public static final int akahanegoi2=0x7f020002;
        public static final int akahanegoi3=0x7f020003;
        public static final int akahanegoi4=0x7f020004;
        public static final int akahanegoi5=0x7f020005;
        public static final int akahanegoi6=0x7f020006;
        public static final int akahanegoi7=0x7f020007;
        public static final int akahanegoi_pattern=0x7f020008;
        /** エンゼルフィッシュ */
        public static final int angelfish1=0x7f020009;
        public static final int angelfish2=0x7f02000a;
        public static final int angelfish3=0x7f02000b;
        public static final int angelfish4=0x7f02000c;
        public static final int angelfish5=0x7f02000d;
        public static final int angelfish6=0x7f02000e;
        public static final int angelfish7=0x7f02000f;
        public static final int angelfish_pattern=0x7f020010;
        public static final int background=0x7f020011;
        public static final int background1=0x7f020012;
        public static final int background1_s=0x7f020013;
        public static final int background2=0x7f020014;
        public static final int background2_s=0x7f020015;
        public static final int background3=0x7f020016;
        public static final int background3_s=0x7f020017;
        public static final int background4=0x7f020018;
        public static final int background4_s=0x7f020019;
        public static final int basic=0x7f02001a;
        public static final int betta1=0x7f02001b;
        public static final int betta2=0x7f02001c;
        public static final int betta3=0x7f02001d;
        public static final int betta4=0x7f02001e;
        public static final int betta5=0x7f02001f;
        public static final int betta6=0x7f020020;
        public static final int betta_pattern=0x7f020021;
        public static final int bg_blue=0x7f020022;
        public static final int bg_pink=0x7f020023;
        public static final int bg_white=0x7f020024;
        public static final int btn_check_buttonless_on=0x7f020025;
        public static final int btn_zoom_page_normal=0x7f020026;
        public static final int button=0x7f020027;
        public static final int fishlist=0x7f020028;
        public static final int ic_menu_gallery=0x7f020029;
        public static final int ic_menu_info_details=0x7f02002a;
        public static final int ic_menu_preferences=0x7f02002b;
        public static final int ic_menu_slideshow=0x7f02002c;
        public static final int icon=0x7f02002d;
        public static final int imageicon=0x7f02002e;
        /** カワハギ */
        public static final int kawahagi1=0x7f02002f;
        public static final int kawahagi2=0x7f020030;
        public static final int kawahagi3=0x7f020031;
        public static final int kawahagi4=0x7f020032;
        public static final int kawahagi5=0x7f020033;
        public static final int kawahagi6=0x7f020034;
        public static final int kawahagi_pattern=0x7f020035;
        public static final int kinngyo=0x7f020036;
        public static final int kitunemebaru1=0x7f020037;
        public static final int kitunemebaru2=0x7f020038;
        public static final int kitunemebaru3=0x7f020039;
        public static final int kitunemebaru4=0x7f02003a;
        public static final int kitunemebaru5=0x7f02003b;
        public static final int kitunemebaru6=0x7f02003c;
        public static final int kitunemebaru7=0x7f02003d;
        public static final int kitunemebaru_pattern=0x7f02003e;
        public static final int kumanomi1=0x7f02003f;
        public static final int kumanomi2=0x7f020040;
        public static final int kumanomi3=0x7f020041;
        public static final int kumanomi4=0x7f020042;
        public static final int kumanomi5=0x7f020043;
        public static final int kumanomi6=0x7f020044;
        public static final int kumanomi_pattern=0x7f020045;
        /** クラゲ */
        public static final int kurage1=0x7f020046;
        public static final int kurage2=0x7f020047;
        public static final int kurage3=0x7f020048;
        public static final int kurage4=0x7f020049;
        public static final int kurage5=0x7f02004a;
        public static final int kurage6=0x7f02004b;
        public static final int kurage7=0x7f02004c;
        public static final int kurage8=0x7f02004d;
        public static final int kurage_pattern=0x7f02004e;
        public static final int midorihugu1=0x7f02004f;
        public static final int midorihugu2=0x7f020050;
        public static final int midorihugu3=0x7f020051;
        public static final int midorihugu4=0x7f020052;
        public static final int midorihugu5=0x7f020053;
        public static final int midorihugu6=0x7f020054;
        public static final int midorihugu_pattern=0x7f020055;
        /** 水クラゲ */
        public static final int mizukurage1=0x7f020056;
        public static final int mizukurage2=0x7f020057;
        public static final int mizukurage3=0x7f020058;
        public static final int mizukurage4=0x7f020059;
        public static final int mizukurage5=0x7f02005a;
        public static final int mizukurage6=0x7f02005b;
        public static final int mizukurage7=0x7f02005c;
        public static final int mizukurage8=0x7f02005d;
        /** 水クラゲ */
        public static final int mizukurage_pattern=0x7f02005e;
        /** ネコザメ */
        public static final int nekozame1=0x7f02005f;
        public static final int nekozame2=0x7f020060;
        public static final int nekozame3=0x7f020061;
        public static final int nekozame4=0x7f020062;
        public static final int nekozame5=0x7f020063;
        public static final int nekozame6=0x7f020064;
        public static final int nekozame7=0x7f020065;
        public static final int nekozame8=0x7f020066;
        public static final int nekozame_pattern=0x7f020067;
        public static final int pearlgourami1=0x7f020068;
        public static final int pearlgourami2=0x7f020069;
        public static final int pearlgourami3=0x7f02006a;
        public static final int pearlgourami4=0x7f02006b;
        public static final int pearlgourami5=0x7f02006c;
        public static final int pearlgourami6=0x7f02006d;
        public static final int pearlgourami_pattern=0x7f02006e;
        public static final int penguin1=0x7f02006f;
        public static final int penguin2=0x7f020070;
        public static final int penguin3=0x7f020071;
        public static final int penguin4=0x7f020072;
        public static final int penguin5=0x7f020073;
        public static final int penguin6=0x7f020074;
        public static final int penguin_pattern=0x7f020075;
        public static final int sd=0x7f020076;
        public static final int setting_tab_fish=0x7f020077;
        /** シマヤッコ */
        public static final int simayakko1=0x7f020078;
        public static final int simayakko2=0x7f020079;
        public static final int simayakko3=0x7f02007a;
        public static final int simayakko4=0x7f02007b;
        public static final int simayakko5=0x7f02007c;
        public static final int simayakko6=0x7f02007d;
        public static final int simayakko_pattern=0x7f02007e;
        /** シテンヤッコ */
        public static final int sitenyakko1=0x7f02007f;
        public static final int sitenyakko2=0x7f020080;
        public static final int sitenyakko3=0x7f020081;
        public static final int sitenyakko4=0x7f020082;
        public static final int sitenyakko5=0x7f020083;
        public static final int sitenyakko6=0x7f020084;
        public static final int sitenyakko_pattern=0x7f020085;
        public static final int springer1=0x7f020086;
        public static final int springer2=0x7f020087;
        public static final int springer3=0x7f020088;
        public static final int springer4=0x7f020089;
        public static final int springer5=0x7f02008a;
        public static final int springer6=0x7f02008b;
        public static final int springer_pattern=0x7f02008c;
        /** たこクラゲ */
        public static final int takokurage1=0x7f02008d;
        public static final int takokurage2=0x7f02008e;
        public static final int takokurage3=0x7f02008f;
        public static final int takokurage4=0x7f020090;
        public static final int takokurage5=0x7f020091;
        public static final int takokurage6=0x7f020092;
        /** たこクラゲ */
        public static final int takokurage_pattern=0x7f020093;
    }
    public static final class id {
        public static final int CheckBox01=0x7f09001c;
        public static final int CheckBox02=0x7f09000e;
        public static final int GLView01=0x7f090007;
        public static final int Icon=0x7f090018;
        public static final int ImageButton01=0x7f09001e;
        public static final int ImageView01=0x7f09001d;
        public static final int LinearLayout01=0x7f090005;
        public static final int ListView01=0x7f090010;
        public static final int Name=0x7f090019;
        public static final int RelativeLayout01=0x7f090000;
        public static final int Resolution=0x7f09001b;
        public static final int ScrollView01=0x7f090011;
        public static final int Size=0x7f09001a;
        public static final int TextView01=0x7f090002;
        public static final int adproxy=0x7f090006;
        public static final int auto_start=0x7f090017;
        public static final int background_setting_dscription=0x7f090008;
        public static final int brightness_check=0x7f090016;
        public static final int dialog_layout=0x7f09000d;
        public static final int fish_count_label=0x7f090012;
        public static final int fish_count_spinner=0x7f090013;
        public static final int galleryImage=0x7f090009;
        public static final int generic_setting_dscription=0x7f09000f;
        public static final int information_1=0x7f09000b;
        public static final int information_2=0x7f09000c;
        public static final int information_dscription=0x7f090004;
        public static final int sd_image=0x7f09000a;
        public static final int title_image=0x7f090001;
        public static final int version_text=0x7f090003;
        public static final int water_color_label=0x7f090014;
        public static final int water_color_spinner=0x7f090015;
    }
    public static final class layout {
        public static final int about_layout=0x7f030000;
        public static final int aqua_layout=0x7f030001;
        public static final int background_layout=0x7f030002;
        public static final int credit=0x7f030003;
        public static final int dialog_layout=0x7f030004;
        public static final int fish_layout=0x7f030005;
        public static final int general_setting=0x7f030006;
        public static final int imageslist=0x7f030007;
        public static final int imageslistparts=0x7f030008;
        public static final int list_row1=0x7f030009;
        public static final int preview_layout=0x7f03000a;
    }
    public static final class string {
        public static final int Update_Scroll_Tab1=0x7f06001f;
        public static final int Update_Scroll_Tab2=0x7f060020;
        public static final int Update_Title_Tab1=0x7f06001d;
        public static final int Update_Title_Tab2=0x7f06001e;
        public static final int app_link=0x7f06001c;
        /** アプリ名称 */
        public static final int app_name=0x7f060000;
        public static final int aqua_preview_zoom=0x7f060015;
        public static final int auto_start=0x7f060014;
        public static final int brightness_setting=0x7f060013;
        public static final int dialog_button_no=0x7f06001b;
        public static final int dialog_button_yes=0x7f06001a;
        public static final int dialog_caution=0x7f060011;
        public static final int dialog_close=0x7f060009;
        public static final int dialog_delete=0x7f060004;
        public static final int dialog_delete_text=0x7f060005;
        public static final int dialog_display=0x7f060012;
        public static final int dialog_image_max=0x7f060008;
        public static final int dialog_no_sdCard=0x7f060007;
        public static final int dialog_warning=0x7f060006;
        public static final int dialogtext_all=0x7f060019;
        public static final int dialogtitle_all=0x7f060018;
        public static final int generic_fish_count=0x7f060002;
        public static final int generic_water_color=0x7f060003;
        public static final int item_now_delete=0x7f06000c;
        public static final int item_now_reading=0x7f06000a;
        public static final int menu_about=0x7f060017;
        public static final int menu_app_list=0x7f060016;
        public static final int sample_image_button=0x7f060010;
        public static final int sd_image_button=0x7f06000f;
        public static final int toast_delete_error=0x7f06000e;
        public static final int toast_delete_ok=0x7f06000d;
        public static final int toast_read_error=0x7f06000b;
        /** バージョン名称 */
        public static final int version=0x7f060001;
    }
    public static final class style {
        public static final int NewCheckBox=0x7f080000;
    }
    public static final class styleable {
        /** Attributes that can be used with a MasAdView.
           <p>Includes the following attributes:</p>
           <table class="innerTable">
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link jp.co.welsaza.aquacharger.R.attr#backgroundColor com.mediba.ad.sdk.android:backgroundColor}</code></td><td>This is a private symbol.</td></tr>
           <tr><td><code>{@link jp.co.welsaza.aquacharger.R.attr#refreshAnimation com.mediba.ad.sdk.android:refreshAnimation}</code></td><td>This is a private symbol.</td></tr>
           <tr><td><code>{@link jp.co.welsaza.aquacharger.R.attr#requestInterval com.mediba.ad.sdk.android:requestInterval}</code></td><td>This is a private symbol.</td></tr>
           <tr><td><code>{@link jp.co.welsaza.aquacharger.R.attr#testMode com.mediba.ad.sdk.android:testMode}</code></td><td>This is a private symbol.</td></tr>
           <tr><td><code>{@link jp.co.welsaza.aquacharger.R.attr#visibility com.mediba.ad.sdk.android:visibility}</code></td><td>This is a private symbol.</td></tr>
           </table>
           @see #mediba_ad_sdk_android_MasAdView_backgroundColor
           @see #mediba_ad_sdk_android_MasAdView_refreshAnimation
           @see #mediba_ad_sdk_android_MasAdView_requestInterval
           @see #mediba_ad_sdk_android_MasAdView_testMode
           @see #mediba_ad_sdk_android_MasAdView_visibility
         */
        public static final int[] mediba_ad_sdk_android_MasAdView = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004
        };
        /**
          <p>This symbol is the offset where the {@link jp.co.welsaza.aquacharger.R.attr#backgroundColor}
          attribute's value can be found in the {@link #mediba_ad_sdk_android_MasAdView} array.


          <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>",
"<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
"<code>#<i>aarrggbb</i></code>".
          <p>This may also be a reference to a resource (in the form
"<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
theme attribute (in the form
"<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
containing a value of this type.
          <p>This is a private symbol.
          @attr description
         */
        public static final int mediba_ad_sdk_android_MasAdView_backgroundColor = 0;
        /**
          <p>This symbol is the offset where the {@link jp.co.welsaza.aquacharger.R.attr#requestInterval}
          attribute's value can be found in the {@link #mediba_ad_sdk_android_MasAdView} array.


          <p>Must be an integer value, such as "<code>30</code>".
          <p>This is a private symbol.
          @attr description
         */
        public static final int mediba_ad_sdk_android_MasAdView_requestInterval = 1;
        /**
          <p>This symbol is the offset where the {@link jp.co.welsaza.aquacharger.R.attr#refreshAnimation}
          attribute's value can be found in the {@link #mediba_ad_sdk_android_MasAdView} array.


          <p>May be an enum value, must be one of the following constant values.</p>
          <table>
          <colgroup align="left" />
          <colgroup align="left" />
          <colgroup align="left" />
          <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
          <tr><td><code>false</code></td><td>0</td><td> </td></tr>
          <tr><td><code>true</code></td><td>1</td><td> </td></tr>
          </table>
          <p>This may also be a reference to a resource (in the form
"<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
theme attribute (in the form
"<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
containing a value of this type.
          <p>This is a private symbol.
          @attr description
         */
        public static final int mediba_ad_sdk_android_MasAdView_refreshAnimation = 2;
        /**
          <p>This symbol is the offset where the {@link jp.co.welsaza.aquacharger.R.attr#visibility}
          attribute's value can be found in the {@link #mediba_ad_sdk_android_MasAdView} array.


          <p>May be an enum value, must be one of the following constant values.</p>
          <table>
          <colgroup align="left" />
          <colgroup align="left" />
          <colgroup align="left" />
          <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
          <tr><td><code>visible</code></td><td>0</td><td> </td></tr>
          <tr><td><code>invisible</code></td><td>1</td><td> </td></tr>
          <tr><td><code>gone</code></td><td>2</td><td> </td></tr>
          </table>
          <p>This may also be a reference to a resource (in the form
"<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
theme attribute (in the form
"<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
containing a value of this type.
          <p>This is a private symbol.
          @attr description
         */
        public static final int mediba_ad_sdk_android_MasAdView_visibility = 3;
        /**
          <p>This symbol is the offset where the {@link jp.co.welsaza.aquacharger.R.attr#testMode}
          attribute's value can be found in the {@link #mediba_ad_sdk_android_MasAdView} array.


          <p>May be an enum value, must be one of the following constant values.</p>
          <table>
          <colgroup align="left" />
          <colgroup align="left" />
          <colgroup align="left" />
          <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
          <tr><td><code>false</code></td><td>0</td><td> </td></tr>
          <tr><td><code>true</code></td><td>1</td><td> </td></tr>
          </table>
          <p>This may also be a reference to a resource (in the form
"<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
theme attribute (in the form
"<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
containing a value of this type.
          <p>This is a private symbol.
          @attr description
         */
        public static final int mediba_ad_sdk_android_MasAdView_testMode = 4;
    };
}
