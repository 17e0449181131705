/*
 * Maps resource names to fixed Android resource id numbers, grouped into four nested holder
 * classes for layouts, view ids, strings and string arrays. Nothing is computed, looked up or
 * changed at run time: every member is a public static final int set from a literal, so it is a
 * compile-time constant that javac copies into each class that reads it, and a changed value
 * reaches a caller only once that caller is recompiled. A value is only useful while it equals the
 * id the built app gives the named resource, and nothing in this code checks that.
 */
package com.app.resources;

/**
 * ## 生成、返回与布局文件内容完全对应的资源id
 * 
 */
public final class Resources2 {

	/**
	 * 布局文件
	 * 
	 */
	public static final class Layout {
		/**
		 * Every Layout value has the upper half 0x7f03, while Id uses 0x7f0b, String 0x7f08 and
		 * Array 0x7f09, so a number from one holder cannot equal a number from another; within
		 * Layout only the low 16 bits differ, 0x0007 here.
		 */
		public static final int activity_crop = 0x7f030007;

		/**
		 * Layout entries are declared in ascending numeric order, from 0x7f030007 up to
		 * 0x7f0300ba; keeping a new entry in its place by value makes a repeated number easy to
		 * spot, since the compiler rejects a repeated name but accepts a repeated value.
		 */
		public static final int activity_photo = 0x7f03001b;

		public static final int app_download_notification = 0x7f03003e;

		public static final int camera_pop_menu = 0x7f030043;

		public static final int dialog_wheel = 0x7f030049;

		public static final int increment_popup_dialog = 0x7f030057;

		public static final int item_muti = 0x7f03005b;

		public static final int item_single = 0x7f03005c;

		public static final int loadding_progressdialog = 0x7f030066;

		/**
		 * The three notification layouts are consecutive, 0x7f030085 to 0x7f030087, while Id keeps
		 * its notification_* view ids under 0x7f0b, so a layout constant passed where a view id is
		 * expected is a number no Id member holds.
		 */
		public static final int notification = 0x7f030085;

		public static final int notification_down = 0x7f030086;

		public static final int notification_inc = 0x7f030087;

		public static final int photo_pager_item = 0x7f03008c;

		public static final int photo_pager_widget = 0x7f03008d;

		public static final int present_vip_dialog = 0x7f030093;

		public static final int purchase_vip_dialog_tip = 0x7f030097;

		public static final int push_notify = 0x7f030098;

		public static final int push_service_tableview = 0x7f030099;

		public static final int title_top = 0x7f0300a5;

		public static final int toast_msg = 0x7f0300a6;

		public static final int update_dialog_down = 0x7f0300a8;

		public static final int update_dialog_tip = 0x7f0300a9;

		public static final int user_center_info_nickname = 0x7f0300ac;// 修改昵称

		/**
		 * Gaps such as the one from 0x7f0300ac to 0x7f0300b3 are allowed; nothing in this class
		 * counts, iterates over or computes these values, so they need not be contiguous.
		 */
		public static final int user_center_update_monologue = 0x7f0300b3;// 修改独白

		public static final int user_center_wheelitem = 0x7f0300b4;

		public static final int user_info_changer = 0x7f0300b7;

		/**
		 * user_info_layout and its two part constants take three consecutive values, 0x7f0300b8 to
		 * 0x7f0300ba, but each is its own id and none is derived from another here.
		 */
		public static final int user_info_layout = 0x7f0300b8;// 用户信息

		public static final int user_info_layout_part2 = 0x7f0300b9;

		public static final int user_info_layout_part3 = 0x7f0300ba;

	}

	/**
	 * 控件Id
	 * 
	 */
	public static final class Id {
		/**
		 * Declaration order in Id does not follow the values: the album button (0x7f0b0081) is
		 * listed before the camera button (0x7f0b0080). Members are read by name, so order is
		 * free, but each name must be unique and each number should be too, or two names would
		 * refer to one view.
		 */
		public static final int btn_camera_pop_album = 0x7f0b0081;
		public static final int btn_camera_pop_camera = 0x7f0b0080;
		public static final int btn_camera_pop_cancel = 0x7f0b0082;
		public static final int btn_update_tip_ignore = 0x7f0b0230;
		public static final int btn_update_tip_update = 0x7f0b0231;
		public static final int img_icon = 0x7f0b017f;
		public static final int txt_update_tip_title = 0x7f0b022e;
		public static final int txt_update_tip_feature = 0x7f0b022f;
		public static final int layout_custom_toast = 0x7f0b0225;
		public static final int txt_toast_message = 0x7f0b0226;
		public static final int btn_update_down_install = 0x7f0b022d;
		public static final int btn_pay_ok = 0x7f0b003a;
		public static final int btn_pay_cancel = 0x7f0b0039;
        /**
         * The progress text id (0x7f0b006c) comes just before the block (0x7f0b006d) and the bar
         * (0x7f0b006e), and right after download_icon and download_name declared further down
         * (0x7f0b006a, 0x7f0b006b).
         */
        public static final int update_notification_progressblock = 0x7f0b006d;
        public static final int update_notification_progressbar = 0x7f0b006e;
        public static final int update_notification_progresstext = 0x7f0b006c;
        /**
         * The title bar ids form one run from layout_title at 0x7f0b021f to view_top_right at
         * 0x7f0b0224, in the order layout, left button, left view, centre text, right button,
         * right view.
         */
        public static final int view_top_left = 0x7f0b0221;
        public static final int btn_top_left = 0x7f0b0220;
        public static final int btn_top_right = 0x7f0b0223;
        public static final int txt_top_center = 0x7f0b0222;
        public static final int view_top_right = 0x7f0b0224;
        public static final int widget_photo_pager = 0x7f0b003b;
        public static final int layout_title = 0x7f0b021f;

		/**
		 * src_pic (0x7f0b0020) and clipview (0x7f0b0021) sit next to category_header (0x7f0b0022)
		 * at the low end of the Id values.
		 */
		public static final int src_pic = 0x7f0b0020;

		public static final int clipview = 0x7f0b0021;

		/**
		 * The app_* block runs from m_background at 0x7f0b00df to update_msg2 at 0x7f0b00ed;
		 * upload_status (0x7f0b00e9) lies between click_upload and update by value although it is
		 * declared after them.
		 */
		public static final int app_name_title = 0x7f0b00e0;

		public static final int m_background = 0x7f0b00df;
		public static final int app_logo = 0x7f0b00e1;
		public static final int app_logo_province = 0x7f0b00e2;
		public static final int app_name = 0x7f0b00e3;
		public static final int app_version = 0x7f0b00e4;
		public static final int app_size = 0x7f0b00e5;
		public static final int app_need_size = 0x7f0b00e6;
		public static final int app_progress = 0x7f0b00e7;
		public static final int click_upload = 0x7f0b00e8;
		public static final int update = 0x7f0b00ea;
		public static final int update_msg = 0x7f0b00eb;
		public static final int upload_status = 0x7f0b00e9;
		public static final int update_msg1 = 0x7f0b00ec;
		public static final int update_msg2 = 0x7f0b00ed;
		public static final int click_down = 0x7f0b00f3;
		public static final int click_down_img = 0x7f0b00f4;
		public static final int down_click_linearLayout = 0x7f0b00ee;
		public static final int manage_app = 0x7f0b00f0;
		public static final int wifi_download = 0x7f0b00f1;
		public static final int other_operation = 0x7f0b00ef;
		public static final int next_time = 0x7f0b00f2;
		public static final int maybe = 0x7f0b00f5;
		public static final int maybe_list = 0x7f0b00f6;
		/**
		 * The four recommend rows share one shape of six ids: lin, logo, rec_install, pro, status,
		 * recommend in that numeric order. Row n starts at 0x7f0b00f7 + 6 × (n − 1), so row 4
		 * starts at 0x7f0b00f7 + 18 = 0x7f0b0109, and close follows the last row at 0x7f0b010f.
		 */
		public static final int recommend_lin1 = 0x7f0b00f7;
		public static final int recommend_logo1 = 0x7f0b00f8;
		public static final int recommend_pro1 = 0x7f0b00fa;
		public static final int rec_install1 = 0x7f0b00f9;
		public static final int status1 = 0x7f0b00fb;
		public static final int recommend1 = 0x7f0b00fc;
		public static final int recommend_lin2 = 0x7f0b00fd;
		public static final int recommend_logo2 = 0x7f0b00fe;
		public static final int recommend_pro2 = 0x7f0b0100;
		public static final int rec_install2 = 0x7f0b00ff;
		public static final int status2 = 0x7f0b0101;
		public static final int recommend2 = 0x7f0b0102;
		public static final int recommend_lin3 = 0x7f0b0103;
		public static final int recommend_logo3 = 0x7f0b0104;
		public static final int recommend_pro3 = 0x7f0b0106;
		public static final int rec_install3 = 0x7f0b0105;
		public static final int status3 = 0x7f0b0107;
		public static final int recommend3 = 0x7f0b0108;
		public static final int recommend_lin4 = 0x7f0b0109;
		public static final int recommend_logo4 = 0x7f0b010a;
		public static final int recommend_pro4 = 0x7f0b010c;
		public static final int rec_install4 = 0x7f0b010b;
		public static final int status4 = 0x7f0b010d;
		public static final int recommend4 = 0x7f0b010e;
		public static final int close = 0x7f0b010f;
		public static final int tv_load_content = 0x7f0b0138;

		/**
		 * The wheel view ids are consecutive from 0x7f0b0095 to 0x7f0b009a when
		 * linear_actionsheet_dialog_ok and dialog_wheelview_ok are counted, while
		 * wheelview_itemname stands far off at 0x7f0b028b.
		 */
		public static final int fragment_wheelview_linearlayout = 0x7f0b0095;
		public static final int wheelview_title = 0x7f0b0096;
		public static final int wheelview_first = 0x7f0b0097;
		public static final int wheelview_second = 0x7f0b0098;
		public static final int wheelview_itemname = 0x7f0b028b;
		public static final int linear_actionsheet_dialog_ok = 0x7f0b0099;

		/**
		 * The notification_* ids run from txt_download_name at 0x7f0b0180 to
		 * notification_update_text at 0x7f0b018c; notification_fullsize (0x7f0b0189) is declared
		 * first but lies between notification_right_under_left and notification_diffsize by value.
		 */
		public static final int notification_fullsize = 0x7f0b0189;
		public static final int txt_download_name = 0x7f0b0180;
		public static final int pgb_update_notification = 0x7f0b0181;
		public static final int txt_update_notification_remaining_time = 0x7f0b0182;
		public static final int txt_update_notification_speed = 0x7f0b0183;
		public static final int notification_right = 0x7f0b0184;
		public static final int notification_right_left = 0x7f0b0185;
		public static final int notification_right_top_left = 0x7f0b0186;
		public static final int notification_version = 0x7f0b0187;
		public static final int notification_right_under_left = 0x7f0b0188;
		public static final int notification_diffsize = 0x7f0b018a;

		public static final int notification_update_icon = 0x7f0b018b;

		public static final int notification_update_text = 0x7f0b018c;
		/**
		 * status, status_img and status_txt take 0x7f0b018e to 0x7f0b0190, one past
		 * download_layout at 0x7f0b018d, which is declared below them.
		 */
		public static final int status = 0x7f0b018e;
		public static final int status_img = 0x7f0b018f;
		public static final int status_txt = 0x7f0b0190;

		public static final int download_icon = 0x7f0b006a;

		public static final int download_name = 0x7f0b006b;

		/**
		 * download_layout is followed by its name, version and progress ids at 0x7f0b0191 to
		 * 0x7f0b0193, and the setup_* ids carry straight on from 0x7f0b0194 to 0x7f0b0199.
		 */
		public static final int download_layout = 0x7f0b018d;
		public static final int download_app_name = 0x7f0b0191;
		public static final int download_app_version = 0x7f0b0192;
		public static final int downlaod_progress_horizontal = 0x7f0b0193;
		public static final int notification_layout = 0x7f0b017b;

		public static final int setup_layout = 0x7f0b0194;
		public static final int setup_app_name = 0x7f0b0195;
		public static final int setup_app_version = 0x7f0b0196;
		public static final int setup_message = 0x7f0b0197;
		public static final int setup_icon = 0x7f0b0198;
		public static final int setup_text = 0x7f0b0199;

		/**
		 * The update download ids run from 0x7f0b0227 to 0x7f0b022c and continue through
		 * btn_update_down_install (0x7f0b022d), the update tip title and feature (0x7f0b022e,
		 * 0x7f0b022f) and the two tip buttons (0x7f0b0230, 0x7f0b0231).
		 */
		public static final int txt_update_down_title = 0x7f0b0227;
		public static final int upate_state = 0x7f0b0228;
		public static final int pgb_update_down = 0x7f0b0229;
		public static final int txt_update_down_time = 0x7f0b022a;
		public static final int txt_update_down_speed = 0x7f0b022b;
		public static final int upate_operator = 0x7f0b022c;

		/**
		 * notification_background (0x7f0b017a) opens a run with notification_layout (0x7f0b017b)
		 * and the icon, title and name ids, ending with img_icon at 0x7f0b017f.
		 */
		public static final int notification_background = 0x7f0b017a;
		public static final int notification_icon = 0x7f0b017c;
		public static final int notification_title = 0x7f0b017d;
		public static final int notification_name = 0x7f0b017e;

		/**
		 * The photo widget image, loading bar and pager are consecutive at 0x7f0b01a8 to
		 * 0x7f0b01aa; widget_photo_pager is a separate, much lower id at 0x7f0b003b.
		 */
		public static final int img_widget_photo_page = 0x7f0b01a8;
		public static final int pgb_widget_photo_loading = 0x7f0b01a9;
		public static final int vp_wdiget_photo_page = 0x7f0b01aa;

		/**
		 * The two tableview ids (0x7f0b01c7, 0x7f0b01c8) are followed by btn_desk_push at
		 * 0x7f0b01c9, which is declared below them.
		 */
		public static final int tableview_title = 0x7f0b01c7;
		public static final int tableview_content = 0x7f0b01c8;

		public static final int category_header = 0x7f0b0022;

        /**
         * These push and VIP ids are listed in roughly falling order, from btn_desk_push at
         * 0x7f0b01c9 down to the present-VIP trio, which by value is close 0x7f0b01b9, info
         * 0x7f0b01ba, button 0x7f0b01bb.
         */
        public static final int btn_desk_push = 0x7f0b01c9;
        public static final int friend_icon = 0x7f0b01c6;
        public static final int txt_push_notify_title = 0x7f0b01c4;
        public static final int txt_push_notify_desc = 0x7f0b01c5;
        public static final int txt_yfzs_send_dialog_title = 0x7f0b01c2;
        public static final int img_push_notify_avatar = 0x7f0b01c3;
        public static final int txt_vipserver_power = 0x7f0b01c1;
        public static final int btn_present_vip = 0x7f0b01bb;
        public static final int img_present_vip_close = 0x7f0b01b9;
        public static final int txt_present_vip_info = 0x7f0b01ba;

		public static final int btn_user_info_bind_phone = 0x7f0b02a5;
		public static final int btn_user_info_monologue_save = 0x7f0b0289;
		public static final int btn_user_center_info_nickname = 0x7f0b0241;

		/**
		 * dataPicker starts a contiguous run of profile ids: contact layout 0x7f0b02a1, phone
		 * 0x7f0b02a2, qq 0x7f0b02a3, is-public box 0x7f0b02a4, bind-phone button 0x7f0b02a5 and
		 * txt_user_info_id 0x7f0b02a6.
		 */
		public static final int dataPicker = 0x7f0b02a0;
		public static final int dialog_wheelview_ok = 0x7f0b009a;

		/**
		 * The monologue edit box, save button and reminder text are consecutive (0x7f0b0288 to
		 * 0x7f0b028a), as are the new-nickname edit box and its button (0x7f0b0240, 0x7f0b0241).
		 */
		public static final int edittxt_user_info_monologue = 0x7f0b0288;
		public static final int edttxt_user_info_phone = 0x7f0b02a2;
		public static final int edttxt_user_info_qq = 0x7f0b02a3;
		public static final int edittxt_user_info_new_nickname = 0x7f0b0240;

		public static final int usercenter_update_linearlayout_provincecity = 0x7f0b0287;

		/**
		 * Profile rows take adjacent ids for a click area, an icon and a text, but the order
		 * varies: nickname is click 0x7f0b02a7, text 0x7f0b02a8, icon 0x7f0b02a9, while place is
		 * click 0x7f0b02aa, icon 0x7f0b02ab, text 0x7f0b02ac.
		 */
		public static final int txt_user_info_birthday = 0x7f0b02af;

		public static final int txt_user_info_place = 0x7f0b02ac;

		public static final int txt_user_info_nickname = 0x7f0b02a8;

		public static final int click_user_info_nickname = 0x7f0b02a7;

		public static final int click_user_info_birthday = 0x7f0b02ad;
		public static final int txt_user_info_with_parents = 0x7f0b02d9;
		public static final int click_user_info_lianxi = 0x7f0b02e3;

		/**
		 * From height on, each row runs click, icon, text: height is 0x7f0b02b0 to 0x7f0b02b2 and
		 * each next row starts three higher, so weight is 0x7f0b02b3 to 0x7f0b02b5; the pattern
		 * holds through charm at 0x7f0b02da to 0x7f0b02dc.
		 */
		public static final int txt_user_info_high = 0x7f0b02b2;
		public static final int click_user_info_high = 0x7f0b02b0;
		/**
		 * checkBox_userinfo_getter_content_1 and txtView_userinfo_getter_content are adjacent
		 * (0x7f0b011a, 0x7f0b011b); lstView_info_getter stands apart at 0x7f0b029f.
		 */
		public static final int checkBox_userinfo_getter_content_1 = 0x7f0b011a;
		public static final int img_type = 0x7f0b02d2;

		public static final int txt_user_info_sex = 0x7f0b02d6;
		public static final int txtView_userinfo_getter_content = 0x7f0b011b;
		public static final int lstView_info_getter = 0x7f0b029f;

		public static final int txt_user_info_monologue = 0x7f0b02e2;
		public static final int chk_user_info_is_public = 0x7f0b02a4;

		public static final int layout_userinfo_contact = 0x7f0b02a1;

		public static final int txt_user_info_xueli = 0x7f0b02be;
		public static final int txt_user_info_job = 0x7f0b02bb;
		public static final int txt_user_info_weight = 0x7f0b02b5;
		public static final int txt_user_info_income = 0x7f0b02c1;
		public static final int txt_user_info_blood = 0x7f0b02b8;
		public static final int txt_user_info_car = 0x7f0b02c4;
		public static final int txt_user_info_house = 0x7f0b02c7;
		public static final int txt_user_info_love = 0x7f0b02ca;
		public static final int txt_user_info_friend_opinion = 0x7f0b02d3;
		public static final int txt_user_info_sex_opinion = 0x7f0b02d0;
		public static final int txt_user_info_love_opinion = 0x7f0b02cd;
		public static final int click_user_info_xueli = 0x7f0b02bc;
		public static final int click_user_info_job = 0x7f0b02b9;
		public static final int click_user_info_weight = 0x7f0b02b3;
		public static final int click_user_info_income = 0x7f0b02bf;
		public static final int click_user_info_blood = 0x7f0b02b6;
		public static final int click_user_info_house = 0x7f0b02c5;
		public static final int click_user_info_car = 0x7f0b02c2;
		public static final int click_user_info_love = 0x7f0b02c8;
		public static final int click_user_love_opinion = 0x7f0b02cb;
		public static final int click_user_info_sex_opinion = 0x7f0b02ce;
		public static final int click_user_info_friend_opinion = 0x7f0b02d1;
		public static final int click_user_info_sex = 0x7f0b02d4;
		public static final int click_user_info_parents = 0x7f0b02d7;
		public static final int click_user_info_place = 0x7f0b02aa;
		public static final int txt_user_info_charm = 0x7f0b02dc;
		public static final int img_charm = 0x7f0b02db;
		public static final int click_user_info_charm = 0x7f0b02da;
		/**
		 * After charm, the point, hobby, monologue and lianxi rows have two ids each, click then
		 * text, from hobby at 0x7f0b02dd and 0x7f0b02de up to lianxi at 0x7f0b02e3 and 0x7f0b02e4,
		 * the highest value in Id.
		 */
		public static final int txt_user_info_point = 0x7f0b02e0;
		public static final int click_user_info_piont = 0x7f0b02df;
		public static final int txt_user_info_hobby = 0x7f0b02de;
		public static final int click_user_info_hobby = 0x7f0b02dd;

		/**
		 * The icon ids are listed here by value, 0x7f0b02a9 to 0x7f0b02d8, each next to the click
		 * and text ids of its row; img_type (0x7f0b02d2) and img_charm (0x7f0b02db) are declared
		 * elsewhere.
		 */
		public static final int img_nickname = 0x7f0b02a9;
		public static final int img_place = 0x7f0b02ab;
		public static final int img_datepicker = 0x7f0b02ae;
		public static final int img_high = 0x7f0b02b1;
		public static final int img_weight = 0x7f0b02b4;
		public static final int img_blood = 0x7f0b02b7;
		public static final int img_job = 0x7f0b02ba;
		public static final int img_xueli = 0x7f0b02bd;
		public static final int img_income = 0x7f0b02c0;
		public static final int img_car = 0x7f0b02c3;
		public static final int img_house = 0x7f0b02c6;
		public static final int img_wedding = 0x7f0b02c9;
		public static final int img_kids = 0x7f0b02cc;
		public static final int img_out_other_side = 0x7f0b02cf;
		public static final int img_sex = 0x7f0b02d5;
		public static final int img_live_with_parents = 0x7f0b02d8;

		public static final int txt_user_info_monologue_reminder = 0x7f0b028a;
		public static final int click_user_info_monologue = 0x7f0b02e1;
		public static final int txtView_userinfo_lianxi = 0x7f0b02e4;

		public static final int txt_user_info_id = 0x7f0b02a6;
	}

	/**
	 * 字符资源ID
	 * 
	 */
	public static final class String {

		/**
		 * Because this nested class is named String, inside Resources2 and its nested classes the
		 * simple name String means this holder, not java.lang.String; a text field added in this
		 * file must spell java.lang.String, and a file that imports Resources2.String meets the
		 * same shadowing.
		 */
		public static final int app_name = 0x7f08002b;

		/**
		 * The general strings fill 0x7f080000 to 0x7f080022 without a gap, ending with text_ok and
		 * text_cancle; app_name sits apart at 0x7f08002b.
		 */
		public static final int camera_pop_camera = 0x7f080000;
		public static final int camera_pop_album = 0x7f080001;
		public static final int camera_pop_cancel = 0x7f080002;
		public static final int crop_title = 0x7f080003;
		public static final int crop_submit = 0x7f080004;
		public static final int crop_cancel = 0x7f080005;
		public static final int crop_loding = 0x7f080006;
		public static final int notify_time_minute = 0x7f080007;
		public static final int notify_time_second = 0x7f080008;
		public static final int notify_down = 0x7f080009;
		public static final int notify_down_fail = 0x7f08000a;
		public static final int notify_down_success = 0x7f08000b;
		public static final int notify_down_install = 0x7f08000c;
		public static final int error_request_fail = 0x7f08000d;
		public static final int net_unable = 0x7f08000e;
		public static final int dialog_title_err_net = 0x7f08000f;
		public static final int btn_open_net = 0x7f080010;
		public static final int btn_open_net_cancel = 0x7f080011;
		public static final int net_unable_prompt = 0x7f080012;
		public static final int net_unable_opening_net = 0x7f080013;
		public static final int net_unable_open_net_success = 0x7f080014;
		public static final int net_unable_open_netsetting = 0x7f080015;
		public static final int net_unable_open_netsetting_onpage = 0x7f080016;
		public static final int update_title_default = 0x7f080017;
		public static final int update_title = 0x7f080018;
		public static final int update_title_down = 0x7f080019;
		/**
		 * The update entries are not declared by value: update_fail is 0x7f08001a, update_install
		 * 0x7f08001b, update_now 0x7f08001c, update_down_success 0x7f08001d and update_ignore
		 * 0x7f08001e, followed by the two VIP strings at 0x7f08001f and 0x7f080020.
		 */
		public static final int update_down_success = 0x7f08001d;
		public static final int update_install = 0x7f08001b;
		public static final int update_fail = 0x7f08001a;
		public static final int update_now = 0x7f08001c;
		public static final int update_ignore = 0x7f08001e;
		public static final int txt_vipServer_power = 0x7f080020;
		public static final int txt_buy_vip = 0x7f08001f;
		public static final int text_ok = 0x7f080021;
		public static final int text_cancle = 0x7f080022;

		/**
		 * The nickname screen strings fill 0x7f08005a to 0x7f08005f: save button, reminder, then
		 * the three titles ascending from 0x7f08005c to 0x7f08005e; string_img_content_description
		 * is 0x7f080061.
		 */
		public static final int string_txt_user_center_info_nickname_title3 = 0x7f08005e;
		public static final int string_txt_user_center_info_nickname_title2 = 0x7f08005d;
		public static final int string_txt_user_center_info_nickname_title1 = 0x7f08005c;
		public static final int string_txt_user_info_monologue_reminder = 0x7f08005b;
		public static final int string_btn_user_info_monologue_save = 0x7f08005a;
		public static final int string_btn_user_center_info_nickname_center = 0x7f08005f;
		public static final int string_img_content_description = 0x7f080061;

		/**
		 * The profile strings span 0x7f080060 (string_user_info_default) to 0x7f080081
		 * (string_user_info_not_old_enough) but are declared in no fixed order, so a gap or clash
		 * shows only by comparing the numbers.
		 */
		public static final int string_user_info_lianxi = 0x7f080077;
		public static final int string_user_info_charm = 0x7f080076;
		public static final int string_user_info_other_side = 0x7f080072;
		public static final int string_user_info_type = 0x7f080073;
		public static final int string_user_info_sex = 0x7f080074;
		public static final int string_user_info_with_parents = 0x7f080075;
		public static final int string_user_info_bind_phone = 0x7f080078;
		public static final int string_user_info_phone_num = 0x7f08007b;
		public static final int string_user_info_qq_num = 0x7f08007c;
		public static final int string_user_info_car = 0x7f08006e;
		public static final int string_user_info_house = 0x7f08006f;
		public static final int string_user_info_monologue = 0x7f080063;
		public static final int string_user_info_nickname = 0x7f080065;
		public static final int string_user_info_birthday = 0x7f080066;
		public static final int string_user_info_id = 0x7f080064;
		public static final int string_user_info_place = 0x7f080067;
		public static final int string_user_info_heigh = 0x7f080068;
		public static final int string_user_info_weight = 0x7f08006a;
		public static final int string_user_info_blood = 0x7f080069;
		public static final int string_user_info_xueli = 0x7f08006b;
		public static final int string_user_info_jod = 0x7f08006c;
		public static final int string_user_info_income = 0x7f08006d;
		public static final int string_user_info_wedding_state = 0x7f080070;
		public static final int string_user_info_kid = 0x7f080071;
		public static final int string_user_info_default = 0x7f080060;
		public static final int string_user_info_pserson_point = 0x7f080079;
		public static final int string_user_info_pserson_hobby = 0x7f08007a;
		public static final int string_user_info_explain = 0x7f08007f;
		public static final int string_user_info_not_old_enough = 0x7f080081;
		public static final int string_user_info_is_public = 0x7f08007e;
		public static final int string_user_info_city = 0x7f08007d;
		public static final int string_user_info_update_success = 0x7f080080;
		/**
		 * user_info_binded_phone (0x7f080062) falls inside the profile range above although it is
		 * declared last.
		 */
		public static final int user_info_binded_phone = 0x7f080062;
	}

	/**
	 * 数组资源ID
	 * 
	 */
	public static final class Array {
		/**
		 * Array ids run from array_takepic at 0x7f090000 to array_user_info_friend_opinion at
		 * 0x7f090016 with no gap; by value height is 0x7f090001, blood 0x7f090002 and weight
		 * 0x7f090003, though they are declared in another order.
		 */
		public static final int array_takepic = 0x7f090000;

		public static final int array_user_info_blood = 0x7f090002;

		public static final int array_user_info_height = 0x7f090001;
		public static final int array_user_info_charm = 0x7f090010;
		public static final int array_user_info_sex = 0x7f09000e;
		public static final int array_user_info_live_with_parents = 0x7f09000f;
		/**
		 * The two love-type arrays are separate ids, man 0x7f09000c and woman 0x7f09000d; this
		 * class offers no lookup that picks one, so a reader must name the one it wants.
		 */
		public static final int array_user_info_love_type_woman = 0x7f09000d;
		public static final int array_user_info_love_type_man = 0x7f09000c;

		public static final int array_user_info_other_side = 0x7f09000b;
		public static final int array_user_info_kid = 0x7f09000a;
		public static final int array_user_info_weeding_state = 0x7f090009;
		public static final int array_user_info_car = 0x7f090007;
		public static final int array_user_info_house = 0x7f090008;
		public static final int array_user_info_edu = 0x7f090004;
		public static final int array_user_info_job = 0x7f090005;
		public static final int array_user_info_income = 0x7f090006;
		public static final int array_user_info_weight = 0x7f090003;
		public static final int array_user_info_point = 0x7f090011;
		public static final int array_user_info_hobby = 0x7f090012;
		/**
		 * The four opinion arrays close the range at 0x7f090013 to 0x7f090016; a new entry must
		 * take the value the built resource table actually gives it, not the next number after
		 * these.
		 */
		public static final int array_user_info_emotion_opinion = 0x7f090013;
		public static final int array_user_info_love_opinion = 0x7f090014;
		public static final int array_user_info_sex_opinion = 0x7f090015;
		public static final int array_user_info_friend_opinion = 0x7f090016;
	}
}
