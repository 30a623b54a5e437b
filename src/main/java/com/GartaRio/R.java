package com.GartaRio;

public final class R {
    public static final class anim {
        public static final int fadeout=0x7f040000;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int arrow=0x7f020000;
        public static final int arrow_pink=0x7f020001;
        public static final int balloon_overlay_bg_selector=0x7f020002;
        public static final int balloon_overlay_close=0x7f020003;
        public static final int balloon_overlay_focused=0x7f020004;
        public static final int balloon_overlay_unfocused=0x7f020005;
        public static final int bangkok=0x7f020006;
        public static final int bg=0x7f020007;
        public static final int bg_footer_menu=0x7f020008;
        public static final int bg_header_content_center=0x7f020009;
        public static final int bg_header_content_left=0x7f02000a;
        public static final int bg_header_content_right=0x7f02000b;
        public static final int bg_menu=0x7f02000c;
        public static final int bg_sub_content_inner=0x7f02000d;
        public static final int bg_view1=0x7f02000e;
        public static final int bgtest=0x7f02000f;
        public static final int border_x=0x7f020010;
        public static final int btn_bookmark=0x7f020011;
        public static final int btn_bookmark_hover=0x7f020012;
        public static final int btn_contact=0x7f020013;
        public static final int btn_contact_info_hover=0x7f020014;
        public static final int btn_facilities=0x7f020015;
        public static final int btn_facilities_hover=0x7f020016;
        public static final int btn_map=0x7f020017;
        public static final int btn_overview=0x7f020018;
        public static final int btn_overview_hover=0x7f020019;
        public static final int btn_send_inquirt=0x7f02001a;
        public static final int btn_treatments=0x7f02001b;
        public static final int btn_treatments_hover=0x7f02001c;
        public static final int btn_website=0x7f02001d;
        public static final int btn_zoom_in=0x7f02001e;
        public static final int btn_zoom_out=0x7f02001f;
        public static final int chiangmai=0x7f020020;
        public static final int header_bg=0x7f020021;
        public static final int header_bg_inner=0x7f020022;
        public static final int header_bg_innercut=0x7f020023;
        public static final int header_bgcut=0x7f020024;
        public static final int huahin=0x7f020025;
        public static final int icon=0x7f020026;
        public static final int kohsamui=0x7f020027;
        public static final int logo=0x7f020028;
        public static final int logo_abouts=0x7f020029;
        public static final int logo_header=0x7f02002a;
        public static final int logo_tat=0x7f02002b;
        public static final int logo_thailand_med=0x7f02002c;
        public static final int menu_bookmark=0x7f02002d;
        public static final int menu_bookmark_active=0x7f02002e;
        public static final int menu_bookmark_des=0x7f02002f;
        public static final int menu_bookmark_des_active=0x7f020030;
        public static final int menu_bookmark_mp=0x7f020031;
        public static final int menu_bookmark_mp_active=0x7f020032;
        public static final int menu_bookmark_mt=0x7f020033;
        public static final int menu_bookmark_mt_active=0x7f020034;
        public static final int menu_contact_us=0x7f020035;
        public static final int menu_contact_us_active=0x7f020036;
        public static final int menu_home=0x7f020037;
        public static final int menu_home_active=0x7f020038;
        public static final int nophoto_m=0x7f020039;
        public static final int nophoto_s=0x7f02003a;
        public static final int pattaya=0x7f02003b;
        public static final int phuket=0x7f02003c;
        public static final int phyathai=0x7f02003d;
        public static final int pin_current=0x7f02003e;
        public static final int text_about=0x7f02003f;
        public static final int text_destination=0x7f020040;
        public static final int text_medical_providers=0x7f020041;
        public static final int text_medical_treatments=0x7f020042;
    }
    public static final class id {
        public static final int ImageScreen=0x7f070026;
        public static final int ImageView=0x7f070020;
        public static final int balloon_inner_layout=0x7f070003;
        public static final int balloon_item_snippet=0x7f070005;
        public static final int balloon_item_title=0x7f070004;
        public static final int balloon_main_layout=0x7f070002;
        public static final int bookmark_des=0x7f070009;
        public static final int bookmark_mp=0x7f070008;
        public static final int bookmark_mt=0x7f070007;
        public static final int btn_bigger_submit=0x7f07000f;
        public static final int btn_bookmark=0x7f07002d;
        public static final int btn_bookmarkkk=0x7f070012;
        public static final int btn_contact=0x7f07002e;
        public static final int btn_contactinfo=0x7f07001b;
        public static final int btn_facilities=0x7f070019;
        public static final int btn_home=0x7f07002c;
        public static final int btn_map=0x7f070016;
        public static final int btn_overview=0x7f070018;
        public static final int btn_send=0x7f070015;
        public static final int btn_smaller_submit=0x7f070010;
        public static final int btn_treatments=0x7f07001a;
        public static final int btn_web=0x7f070017;
        public static final int cat_listview=0x7f07002a;
        public static final int close_img_button=0x7f070006;
        public static final int destination_listview=0x7f07000c;
        public static final int head=0x7f07000e;
        public static final int headbar=0x7f07001f;
        public static final int headerText=0x7f070000;
        public static final int headpro=0x7f070028;
        public static final int image_detail=0x7f070014;
        public static final int item=0x7f07000d;
        public static final int layoutscreen=0x7f07002b;
        public static final int main_listview=0x7f070023;
        public static final int mapview=0x7f070025;
        public static final int mapview_layout=0x7f070024;
        public static final int picicon=0x7f070021;
        public static final int picon=0x7f070027;
        public static final int pictext=0x7f070022;
        public static final int provider_listview=0x7f07000b;
        public static final int subhead=0x7f070029;
        public static final int subtitleText=0x7f070013;
        public static final int titleText=0x7f070011;
        public static final int treatment_listview=0x7f07000a;
        public static final int webView=0x7f070001;
        public static final int webView2=0x7f07001c;
        public static final int webView3=0x7f07001d;
        public static final int webView4=0x7f07001e;
    }
    public static final class layout {
        public static final int aboutscreen=0x7f030000;
        public static final int balloon_overlay=0x7f030001;
        public static final int bookmarkscreen=0x7f030002;
        public static final int catlistviewadaptor=0x7f030003;
        public static final int destinationscreen=0x7f030004;
        public static final int detaildestinationscreen=0x7f030005;
        public static final int detailproviderscreen=0x7f030006;
        public static final int detailscreen_title=0x7f030007;
        public static final int detailtreatmentscreen=0x7f030008;
        public static final int headbar=0x7f030009;
        public static final int listproviderscreen=0x7f03000a;
        public static final int listtreatmentscreen=0x7f03000b;
        public static final int main=0x7f03000c;
        public static final int main_item_list=0x7f03000d;
        public static final int mainscreen=0x7f03000e;
        public static final int mapscreen=0x7f03000f;
        public static final int mapscreenpic=0x7f030010;
        public static final int providerlistviewadaptor=0x7f030011;
        public static final int providerscreen=0x7f030012;
        public static final int screen_controller=0x7f030013;
        public static final int treatmentlistviewadaptor=0x7f030014;
        public static final int treatmentscreen=0x7f030015;
    }
    public static final class raw {
        public static final int about=0x7f050000;
        public static final int destination=0x7f050001;
        public static final int destination_detail_template=0x7f050002;
        public static final int provider_contactinfo_detail_template=0x7f050003;
        public static final int provider_facilities_detail_template=0x7f050004;
        public static final int provider_overview_detail_template=0x7f050005;
        public static final int provider_treatments_detail_template=0x7f050006;
        public static final int treatment_detail_template=0x7f050007;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int google_map_key=0x7f060002;
        public static final int hello=0x7f060001;
    }
}
