package com.pridelin.translation;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int transparent=0x7f040000;
    }
    public static final class dimen {
        public static final int menu_margin_top=0x7f050000;
    }
    public static final class drawable {
        public static final int bg_dropdown=0x7f020000;
        public static final int bg_pressed_lightarea=0x7f020001;
        public static final int bg_pressed_titleline=0x7f020002;
        public static final int bg_selectedform=0x7f020003;
        public static final int bg_setting_scan=0x7f020004;
        public static final int bg_statusbar=0x7f020005;
        public static final int bg_title=0x7f020006;
        public static final int bg_titledropdown=0x7f020007;
        public static final int btn_public=0x7f020008;
        public static final int button_bg=0x7f020009;
        public static final int clear=0x7f02000a;
        public static final int customprogress=0x7f02000b;
        public static final int dropdown_text_selecter=0x7f02000c;
        public static final int edit_text_bg=0x7f02000d;
        public static final int go=0x7f02000e;
        public static final int history_search_bg=0x7f02000f;
        public static final int ic_aboutus=0x7f020010;
        public static final int ic_changeposition=0x7f020011;
        public static final int ic_clearcontent=0x7f020012;
        public static final int ic_clearcontent_disabled=0x7f020013;
        public static final int ic_copy=0x7f020014;
        public static final int ic_gosearch=0x7f020015;
        public static final int ic_gosearch_disabled=0x7f020016;
        public static final int ic_launcher=0x7f020017;
        public static final int ic_logo=0x7f020018;
        public static final int ic_more=0x7f020019;
        public static final int ic_notify_download=0x7f02001a;
        public static final int ic_notify_finish=0x7f02001b;
        public static final int ic_recordsearch=0x7f02001c;
        public static final int ic_share=0x7f02001d;
        public static final int image_button_bg=0x7f02001e;
        public static final int loading=0x7f02001f;
        public static final int loading_anim=0x7f020020;
        public static final int progress_bg_holo_light=0x7f020021;
        public static final int progress_primary_holo_light=0x7f020022;
        public static final int repeat=0x7f020023;
        public static final int scrollbar_handle=0x7f020024;
        public static final int textfield_recordsearch_default=0x7f020025;
        public static final int textfield_recordsearch_selected=0x7f020026;
        public static final int textfield_search_default=0x7f020027;
        public static final int textfield_search_selected=0x7f020028;
        public static final int title_spinner_bg=0x7f020029;
        public static final int translucent_background=0x7f02002b;
        public static final int upperlv=0x7f02002a;
    }
    public static final class id {
        public static final int about=0x7f080017;
        public static final int back=0x7f08000c;
        public static final int button_separation_line=0x7f080009;
        public static final int buttons=0x7f080007;
        public static final int clear=0x7f08001c;
        public static final int content=0x7f080005;
        public static final int copy=0x7f080027;
        public static final int empty=0x7f080011;
        public static final int feedback=0x7f080001;
        public static final int from=0x7f080013;
        public static final int from_content=0x7f080024;
        public static final int from_info=0x7f080023;
        public static final int go=0x7f08001d;
        public static final int hint=0x7f08000f;
        public static final int icon=0x7f080003;
        public static final int input=0x7f080010;
        public static final int item=0x7f080012;
        public static final int language_from=0x7f080018;
        public static final int language_to=0x7f08001a;
        public static final int listView=0x7f080002;
        public static final int loading=0x7f08001e;
        public static final int message=0x7f080006;
        public static final int more=0x7f08000d;
        public static final int negativeButton=0x7f08000a;
        public static final int notify_des=0x7f080021;
        public static final int notify_img=0x7f08001f;
        public static final int notify_progress=0x7f080022;
        public static final int notify_title=0x7f080020;
        public static final int positiveButton=0x7f080008;
        public static final int progressBar=0x7f080029;
        public static final int result=0x7f080015;
        public static final int search=0x7f08000e;
        public static final int share=0x7f080028;
        public static final int swap=0x7f080019;
        public static final int textView=0x7f08000b;
        public static final int tips=0x7f08001b;
        public static final int title=0x7f080004;
        public static final int to=0x7f080014;
        public static final int to_content=0x7f080026;
        public static final int to_info=0x7f080025;
        public static final int version=0x7f080000;
        public static final int webView=0x7f080016;
    }
    public static final class layout {
        public static final int about_content=0x7f030000;
        public static final int context_menu_layout=0x7f030001;
        public static final int dialog=0x7f030002;
        public static final int dropdown=0x7f030003;
        public static final int dropdown_item=0x7f030004;
        public static final int history=0x7f030005;
        public static final int history_item=0x7f030006;
        public static final int inner_webview=0x7f030007;
        public static final int main=0x7f030008;
        public static final int notify_compelte=0x7f030009;
        public static final int notify_content=0x7f03000a;
        public static final int result_layout=0x7f03000b;
        public static final int webview=0x7f03000c;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int cancel=0x7f06000f;
        public static final int check_version=0x7f060007;
        public static final int check_version_faile=0x7f060008;
        public static final int checking_version=0x7f060009;
        public static final int connection_timeout=0x7f060003;
        public static final int exit_app=0x7f060006;
        public static final int feekback_subject=0x7f060002;
        public static final int loading=0x7f060004;
        public static final int must_to_update=0x7f06000e;
        public static final int my_email=0x7f060001;
        public static final int network_unavailable=0x7f060005;
        public static final int newest_version=0x7f06000a;
        public static final int update=0x7f06000b;
        public static final int update_info=0x7f06000d;
        public static final int update_next_time=0x7f06000c;
    }
    public static final class style {
        public static final int MyAlertDialog=0x7f070003;
        public static final int Theme_IOSched=0x7f070000;
        public static final int Theme_Launcher=0x7f070001;
        public static final int Theme_Translucent=0x7f070002;
    }
}
