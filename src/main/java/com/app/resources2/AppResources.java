/*
 * Gives the app's Android resource ids a second home as plain int constants, sorted by resource
 * kind into five nested holder classes: String copies R.string, DrawableIds copies R.drawable,
 * LayoutIds copies R.layout, ViewIds copies R.id and ProfileIds copies R.array. Each field is set
 * once, from the R field of the same name, when its nested class is initialized, and never
 * changes, so there is no mutable state and no call order to follow. The ints are the keys that
 * Android resource lookups take, such as Resources.getString for a string id or findViewById for a
 * view id. Every value is an int, so the nested class a constant comes from is the only sign of
 * which lookup it fits.
 */
package com.app.resources2;

import com.lanrelin.main.R;

/**
 * 包含String、Image Id、布局资源文件Id、等常量值
 */
public final class AppResources
{

	/**
	 * Because this nested class is named String, it hides java.lang.String for the simple name
	 * String everywhere inside AppResources and in any file that imports AppResources.String, so
	 * such code must write java.lang.String for text. Each field holds an R.string id, which is
	 * the key for Resources.getString or TextView.setText(int), not the text itself. The text that
	 * comes back depends on the resource set picked for the device's current configuration, such
	 * as its locale.
	 */
	public static final class String
	{
		/**
		 * Each value is read from a generated R field, so removing or renaming a string resource
		 * makes this line fail to compile rather than fail at run time. Keep this list in step
		 * with the string resources.
		 */
		public static final int action_settings = R.string.action_settings;
		public static final int title_activity_main = R.string.title_activity_main;

		/**
		 * String.app_name and ViewIds.app_name share a name but come from R.string and R.id, which
		 * are two different ids. Both are int, so the compiler accepts either one in the other's
		 * place, and only the lookup at run time goes wrong.
		 */
		public static final int app_name = R.string.app_name;
		public static final int hello_world = R.string.hello_world;
		public static final int menu_settings = R.string.menu_settings;

		/**
		 * The color_ entries are string ids taken from R.string, so they resolve to text naming a
		 * colour. They are not colour values and do not belong where a colour int or an R.color id
		 * is expected, as in setTextColor.
		 */
		public static final int color_red = R.string.color_red;
		public static final int color_green = R.string.color_green;
		public static final int color_blue = R.string.color_blue;
		public static final int color_white = R.string.color_white;
		public static final int color_black = R.string.color_black;
		public static final int color_yellow = R.string.color_yellow;

		// -------------------- 底部导航条-----------------
		public static final int main_home = R.string.main_home;
		public static final int main_news = R.string.main_news;
		public static final int main_my_info = R.string.main_my_info;
		public static final int menu_search = R.string.menu_search;

		public static final int more = R.string.more;
		public static final int hello = R.string.hello;
		public static final int filler_text = R.string.filler_text;
		/**
		 * imageName comes from R.string, so it resolves to text, not a picture; picture ids are in
		 * DrawableIds.
		 */
		public static final int imageName = R.string.imageName;
		public static final int news = R.string.news;
		public static final int answers = R.string.answers;
		public static final int action = R.string.action;
		public static final int myZone = R.string.myZone;
		public static final int titlename = R.string.titlename;
		public static final int app_menu_surelogout = R.string.app_menu_surelogout;// 确定注销
		/**
		 * cancle, text_cancle, camera_pop_cancel, crop_cancel and btn_open_net_cancel are separate
		 * constants, each bound to its own string resource. Editing the text of one leaves the
		 * others unchanged, so pick the one used by the screen being changed.
		 */
		public static final int cancle = R.string.cancle;
		public static final int sure = R.string.sure;

		public static final int delete = R.string.delete;
		public static final int profession = R.string.profession;
		public static final int cope = R.string.cope;

		// ----------------- 拍照选择------------------
		public static final int camera_pop_album = R.string.camera_pop_album;
		public static final int camera_pop_camera = R.string.camera_pop_camera;
		public static final int camera_pop_cancel = R.string.camera_pop_cancel;

		/**
		 * A field's own name and the resource name on its right are independent. Renaming the
		 * field here changes only its Java callers, while renaming the resource also requires
		 * changing the R reference on the right, or this line stops compiling.
		 */
		public static final int crop_cancel = R.string.crop_cancel;
		public static final int crop_loding = R.string.crop_loding;
		public static final int crop_submit = R.string.crop_submit;
		public static final int crop_title = R.string.crop_title;

		/**
		 * The minute and second texts are two distinct ids; nothing here chooses between them by
		 * the size of a duration, so calling code makes that choice.
		 */
		public static final int notify_time_minute = R.string.notify_time_minute;
		public static final int notify_time_second = R.string.notify_time_second;

		public static final int notify_down = R.string.notify_down;// 正在下载：

		public static final int notify_down_fail = R.string.notify_down_fail;// 文件下载失败：

		public static final int notify_down_success = R.string.notify_down_success;// 文件下载成功：

		public static final int notify_down_install = R.string.notify_down_install;

		public static final int error_request_fail = R.string.error_request_fail;

		/**
		 * net_unable, dialog_title_err_net and the btn_open_net/net_unable_ group below are
		 * independent string ids. Grouping them under one heading has no effect at run time.
		 */
		public static final int net_unable = R.string.net_unable;
		public static final int dialog_title_err_net = R.string.dialog_title_err_net;
		// -------------------------开启网络-------------------
		public static final int btn_open_net = R.string.btn_open_net;
		public static final int btn_open_net_cancel = R.string.btn_open_net_cancel;
		public static final int net_unable_prompt = R.string.net_unable_prompt;
		public static final int net_unable_opening_net = R.string.net_unable_opening_net;
		public static final int net_unable_open_net_success = R.string.net_unable_open_net_success;
		public static final int net_unable_open_netsetting = R.string.net_unable_open_netsetting;
		public static final int net_unable_open_netsetting_onpage = R.string.net_unable_open_netsetting_onpage;

		public static final int update_title_default = R.string.update_title_default;
		/**
		 * The constant holds only the id. If the stored text carries placeholders for the version
		 * and size named in the comment, the caller fills them by a formatting lookup such as
		 * getString with arguments.
		 */
		public static final int update_title = R.string.update_title;// 立即升级（版本号，大小）
		public static final int update_title_down = R.string.update_title_down;// 正在下载（%，剩余时间，速度）
		public static final int update_fail = R.string.update_fail;// 下载失败，重新下载

		/**
		 * update_install, update_now, update_down_success, update_ignore, update and ignore are
		 * six separate resources for related actions. Changing the wording of one does not touch
		 * the others.
		 */
		public static final int update_install = R.string.update_install; // 立即安装
		public static final int update_now = R.string.update_now; // 立即下载

		public static final int update_down_success = R.string.update_down_success;// 下载成功，立即安装

		public static final int update_ignore = R.string.update_ignore;// 忽略此版本

		public static final int txt_buy_vip = R.string.txt_buy_vip;
		
		public static final int text_ok = R.string.text_ok;
		public static final int text_cancle = R.string.text_cancle;
		/**
		 * Java names are case-sensitive: String.txt_vipServer_power (from R.string) and
		 * ViewIds.txt_vipserver_power (from R.id) are different fields holding different kinds of
		 * id.
		 */
		public static final int txt_vipServer_power = R.string.txt_vipServer_power;
		
		/**
		 * connect_failure, download_failure and error_request_fail are distinct messages, and each
		 * caller picks which failure text to show.
		 */
		public static final int connect_failure = R.string.connect_failure;
		public static final int download_failure = R.string.download_failure;
		
		/**
		 * String.update and ViewIds.update share a name but hold an R.string id and an R.id id. An
		 * unqualified reference after a static import of both would be ambiguous.
		 */
		public static final int update = R.string.update;//查看
		public static final int ignore = R.string.ignore;
		public static final int later_update_tip = R.string.later_update_tip;//提醒稍后更新
		public static final int later_on_wifi = R.string.later_on_wifi;//wifi环境下自动升级
		/**
		 * As with update_title, the version number and size mentioned beside this entry are not
		 * stored in the constant; any such values come from the caller when the text is built.
		 */
		public static final int latest_version_title = R.string.latest_version_title;//最新版本号(1.0.0),最新版本大小 
		public static final int update_latest_version_title = R.string.update_latest_version_title;//最新版本
		public static final int latest_version_download_title = R.string.latest_version_download_title;//下载最新版本
		public static final int is_latest_version_label = R.string.is_latest_version_label;//已经是最新版本
		
		public static final int pk_today_recommend = R.string.pk_today_recommend;//为你推荐
		
		public static final int pk_consider = R.string.pk_consider;// 再考虑下吧
		
		/**
		 * The man and woman titles are two ids, and nothing here selects between them, so calling
		 * code decides which to show.
		 */
		public static final int pk_title_man = R.string.pk_title_man;// 他也对你有意思啦
		public static final int pk_title_woman = R.string.pk_title_woman;//她也对你有意思啦
		
		public static final int pk_rigist_success = R.string.pk_rigist_success;//注册成功
		
		public static final int pk_say_hello = R.string.pk_say_hello;//打个招呼吧
		
		public static final int pk_ignore = R.string.pk_ignore;//忽略吧
		
		public static final int txt_dashan_zhushou_tip = R.string.txt_dashan_zhushou_tip;
		
		//完成注册
		public static final int reg_answer_step_head = R.string.reg_answer_step_head;
		
		public static final int reg_answer_step_trail = R.string.reg_answer_step_trail;
	}

	/**
	 * Holds R.drawable ids, the keys for calls such as setImageResource, setBackgroundResource or
	 * getDrawable. The int does not reveal whether the drawable file is a bitmap, shape, selector
	 * or animation.
	 */
	public static final class DrawableIds
	{
		//公共背景样式
		public static final int layout_border = R.drawable.layout_border;//白色边框
		public static final int title_bg_black = R.drawable.title_bg_black;
		public static final int close_icon_white = R.drawable.close_icon_white;//叉
		public static final int dialog_background = R.drawable.dialog_background;//对话框纯白背景
		public static final int bg_img = R.drawable.bg_img;// 全局背景图片
		public static final int progress_dialog_basebackgroud = R.drawable.progress_dialog_basebackgroud;// 加载动画背景
		public static final int percent_wave = R.drawable.percent_wave;
		/**
		 * Removing a constant here is a Java-only change. Removing the resource it points at also
		 * breaks any drawable XML that refers to that resource by name, such as a selector that
		 * uses the _default and _pressed entries listed further down.
		 */
		public static final int btn_selector_red = R.drawable.btn_selector_red;
		public static final int btn_selector_orange_light = R.drawable.btn_selector_orange_light;	
		public static final int btn_selector_lightblue = R.drawable.btn_selector_lightblue;
		public static final int btn_selector_main = R.drawable.btn_selector_main;//紫色渐变
		public static final int btn_selector_main_round4 = R.drawable.btn_selector_main_round4;//圆角紫色渐变
		public static final int btn_selector_left = R.drawable.btn_selector_left;//底部左边按钮
		public static final int btn_selector_right = R.drawable.btn_selector_right;//底部右边按钮
		public static final int back_arrow = R.drawable.back_arrow;// 返回按钮
		public static final int toast_bg_red = R.drawable.toast_bg_red;// 手机登录注册页面的红色toast
		public static final int user_close = R.drawable.user_close;
		public static final int arrow_right = R.drawable.arrow_right;
		public static final int arrow_right_gray = R.drawable.arrow_right_gray;
		public static final int top_line = R.drawable.top_line;
		public static final int refresh = R.drawable.refresh;
		/**
		 * The R name on the right must match the resource file name exactly, spelling included, or
		 * this line will not compile.
		 */
		public static final int btn_selector_main_defaullt = R.drawable.btn_selector_main_defaullt;
		public static final int btn_selector_main_press = R.drawable.btn_selector_main_press;
		public static final int btn_selector_main_round4_defaullt = R.drawable.btn_selector_main_round4_defaullt;
		public static final int btn_selector_main_round4_press = R.drawable.btn_selector_main_round4_press;
		public static final int btn_selector_left_default = R.drawable.btn_selector_left_default;
		public static final int btn_selector_left_pressed = R.drawable.btn_selector_left_pressed;
		public static final int btn_selector_right_defaullt = R.drawable.btn_selector_right_defaullt;
		public static final int btn_selector_right_press = R.drawable.btn_selector_right_press;
		public static final int chat_left_bg_normal = R.drawable.chat_left_bg_normal;// 辅助列表项背景
		
		public static final int btn_selector_red_default = R.drawable.btn_selector_red_default;
		public static final int btn_selector_red_pressed = R.drawable.btn_selector_red_pressed;
		public static final int btn_selector_lightblue_default = R.drawable.btn_selector_lightblue_default;
		public static final int btn_selector_lightblue_pressed = R.drawable.btn_selector_lightblue_pressed;
		public static final int btn_selector_orange_light_default = R.drawable.btn_selector_orange_light_default;
		/**
		 * No field refers to another, so declaration order has no effect on any value.
		 * avatar_default, sitting among the orange-light entries, can be moved without
		 * consequence.
		 */
		public static final int avatar_default = R.drawable.avatar_default;// 头像默认样式
		
		public static final int btn_selector_orange_light_pressed = R.drawable.btn_selector_orange_light_pressed;

		
		public static final int __heart = R.drawable.__heart;
		public static final int __ko = R.drawable.__ko;
		public static final int lingdang = R.drawable.lingdang;
		public static final int lingdang0 = R.drawable.lingdang0;
		public static final int love = R.drawable.love;
		public static final int pk_heart = R.drawable.pk_heart;
		public static final int btn_custom_line_default = R.drawable.btn_custom_line_default;
		public static final int btn_custom_line_press = R.drawable.btn_custom_line_press;
		public static final int btn_custom_line_selector = R.drawable.btn_custom_line_selector;
		public static final int text_selector_color_custom = R.drawable.text_selector_color_custom;
		public static final int btn_redenvelop_base = R.drawable.btn_redenvelop_base;
		public static final int unchecked_regist_answer = R.drawable.unchecked_regist_answer;
		public static final int checked_regist_answer = R.drawable.checked_regist_answer;
		public static final int checkbox_answers_selector = R.drawable.checkbox_answers_selector;
		public static final int btn_white_corner_top_normal = R.drawable.btn_white_corner_top_normal;
		//菜单
		public static final int pop_single_normal = R.drawable.pop_single_normal;
		public static final int pop_single_pressed = R.drawable.pop_single_pressed;
		public static final int pop_single_selector = R.drawable.pop_single_selector;
		public static final int pop_first_normal = R.drawable.pop_first_normal;
		public static final int pop_first_pressed = R.drawable.pop_first_pressed;
		public static final int pop_first_selector = R.drawable.pop_first_selector;
		public static final int pop_middle_normal = R.drawable.pop_middle_normal;
		public static final int pop_middle_pressed = R.drawable.pop_middle_pressed;
		public static final int pop_middle_selector = R.drawable.pop_middle_selector;
		public static final int pop_last_normal = R.drawable.pop_last_normal;
		public static final int pop_last_pressed = R.drawable.pop_last_pressed;
		public static final int pop_last_selector = R.drawable.pop_last_selector;
		
		//注册页面--选项布局
		public static final int btn_white_gray = R.drawable.btn_white_gray;
		public static final int btn_round24_white = R.drawable.btn_round24_white;
		public static final int shape_circle_details = R.drawable.shape_circle_details;
		public static final int btn_white = R.drawable.btn_white;
		public static final int btn_white_rectangle = R.drawable.btn_white_rectangle;
		public static final int btn_gray_shape = R.drawable.btn_gray_shape;
		public static final int btn_gray_rectangle_shape = R.drawable.btn_gray_rectangle_shape;
		public static final int btn_selector_gray_rounded_default = R.drawable.btn_selector_gray_rounded_default;
		public static final int btn_selector_gray_rounded_pressed = R.drawable.btn_selector_gray_rounded_pressed;
		public static final int btn_selector_gray_rounded = R.drawable.btn_selector_gray_rounded;
		public static final int btn_selector_orange_rounded = R.drawable.btn_selector_orange_rounded;
		public static final int btn_selector_purple_rounded = R.drawable.btn_selector_purple_rounded;
		public static final int btn_selector_white_gray = R.drawable.btn_selector_white_gray;
		public static final int btn_selector_white_gray_default = R.drawable.btn_selector_white_gray_default;
		public static final int btn_selector_white_gray_pressed = R.drawable.btn_selector_white_gray_pressed;
		public static final int btn_selector_white_gray_rectangle = R.drawable.btn_selector_white_gray_rectangle;
		public static final int btn_selector_orange_rounded_default = R.drawable.btn_selector_orange_rounded_default;
		public static final int btn_selector_orange_rounded_pressed = R.drawable.btn_selector_orange_rounded_pressed;
		public static final int btn_selector_purple_rounded_default_1 = R.drawable.btn_selector_purple_rounded_default_1;
		public static final int btn_selector_purple_rounded_pressed = R.drawable.btn_selector_purple_rounded_pressed;
		public static final int btn_white_corner_left = R.drawable.btn_white_corner_left;
		public static final int btn_white_corner_left_press = R.drawable.btn_white_corner_left_press;
		public static final int btn_white_corner_left_selector = R.drawable.btn_white_corner_left_selector;
		public static final int btn_white_corner_right = R.drawable.btn_white_corner_right;
		public static final int btn_white_corner_right_press = R.drawable.btn_white_corner_right_press;
		public static final int btn_white_corner_right_selector = R.drawable.btn_white_corner_right_selector;
		
		//图片--下载动画
		public static final int load_anim = R.drawable.load_anim;
		public static final int loading_01 = R.drawable.loading_01;
		public static final int loading_02 = R.drawable.loading_02;
		public static final int loading_03 = R.drawable.loading_03;
		public static final int loading_04 = R.drawable.loading_04;
		public static final int loading_05 = R.drawable.loading_05;
		public static final int loading_06 = R.drawable.loading_06;
		public static final int loading_07 = R.drawable.loading_07;
		public static final int loading_08 = R.drawable.loading_08;
		public static final int loading_09 = R.drawable.loading_09;
		public static final int loading_10 = R.drawable.loading_10;
		public static final int loading_11 = R.drawable.loading_11;
		public static final int loading_12 = R.drawable.loading_12;
		/**
		 * img_loading_error is a drawable id like the rest; what it shows is defined by the
		 * resource file, not here.
		 */
		public static final int img_loading_error= R.drawable.img_loading_error;
		
		//推送消息
		public static final int desktop_notice_bg_male = R.drawable.desktop_notice_bg_male;
		public static final int desktop_notice_btn_female = R.drawable.desktop_notice_btn_female;
		public static final int desktop_notice_line_male = R.drawable.desktop_notice_line_male;
		
	}

	/**
	 * Holds R.layout ids, the keys for setContentView or LayoutInflater.inflate. Inflating one of
	 * these creates the views that the ViewIds constants can then find.
	 */
	public static final class LayoutIds
	{
		public static final int activity_crop = R.layout.activity_crop;
		public static final int camera_pop_menu = R.layout.camera_pop_menu;

		/**
		 * notification, notification_inc, notification_down, app_download_notification and
		 * push_notify are five separate layouts. Changing one layout file leaves the others as
		 * they are.
		 */
		public static final int notification = R.layout.notification;
		public static final int notification_inc = R.layout.notification_inc;
		public static final int notification_down = R.layout.notification_down;
		
		public static final int toast_msg = R.layout.toast_msg;
		/**
		 * The ViewIds groups whose names start with txt_update_tip and txt_update_down echo these
		 * two layouts, but only the layout XML decides which view ids a layout contains.
		 */
		public static final int update_dialog_tip = R.layout.update_dialog_tip;// 更新提示框
		public static final int update_dialog_down = R.layout.update_dialog_down;// 下载框
		
		public static final int activity_photo = R.layout.activity_photo;
		public static final int photo_pager_item= R.layout.photo_pager_item;
		
		public static final int photo_pager_widget= R.layout.photo_pager_widget;
		public static final int app_download_notification= R.layout.app_download_notification;
		public static final int loadding_progressdialog= R.layout.loadding_progressdialog;
		
		public static final int title_top = R.layout.title_top;
		
		public static final int purchase_vip_dialog_tip = R.layout.purchase_vip_dialog_tip;
		
		public static final int present_vip_dialog = R.layout.present_vip_dialog;
		
		public static final int push_notify = R.layout.push_notify;
		
		public static final int push_service_tableview = R.layout.push_service_tableview;
		
		/**
		 * welcome_pk and welcome_woman_pk are two independent layouts; the caller picks which one
		 * to inflate.
		 */
		public static final int welcome_pk = R.layout.welcome_pk;
		public static final int welcome_woman_pk = R.layout.welcome_woman_pk;
		
		/**
		 * The grid variant is a separate layout id. Sharing a prefix does not make one fall back
		 * to the other.
		 */
		public static final int register_template = R.layout.register_template;
		public static final int register_template_grid = R.layout.register_template_grid;
		public static final int txt_item= R.layout.txt_item;
		
		public static final int pk_item = R.layout.pk_item;
		
		public static final int increment_popup_dialog = R.layout.increment_popup_dialog;
		
	}

	/**
	 * Holds R.id values, the keys for findViewById. That call searches only the hierarchy it is
	 * made on, so a constant finds a view only after a layout declaring that id has been inflated
	 * there; otherwise it returns null. The same id can appear in several layouts.
	 */
	public static final class ViewIds
	{
		
		/**
		 * btn_top_left, view_top_left, txt_top_center, view_top_right, btn_top_right and
		 * layout_title resolve only inside a hierarchy whose layout declares them.
		 */
		public static final int btn_top_left = R.id.btn_top_left;

		public static final int view_top_left = R.id.view_top_left;

		public static final int txt_top_center = R.id.txt_top_center;

		public static final int view_top_right = R.id.view_top_right;

		public static final int btn_top_right = R.id.btn_top_right;

		public static final int layout_title = R.id.layout_title;
		
		/** 注册页面纠错问题**/
		public static final int txt_register_tip_messages = R.id.txt_register_tip_messages;
		
		public static final int txt_register_step_messages = R.id.txt_register_step_messages;
		
		public static final int noscroll_listview = R.id.noscroll_listview;
		
		public static final int noscroll_gridview = R.id.noscroll_gridview;
		
		public static final int rb_dashan = R.id.rb_dashan;
		
		public static final int txt_flop = R.id.txt_flop;
		
		public static final int layout_first_people = R.id.layout_first_people;
		
		/**
		 * The user1 and user2 ids form parallel sets. A change to one side's handling usually
		 * needs the matching field on the other side.
		 */
		public static final int imageview_welcome_pk_user1 = R.id.imageview_welcome_pk_user1;
		
		public static final int txt_welcome_pk_user1 = R.id.txt_welcome_pk_user1;
		
		public static final int btn_welcome_pk_tip_number = R.id.btn_welcome_pk_tip_number;
		
		public static final int txt_welcome_pk_tip_nmessages = R.id.txt_welcome_pk_tip_nmessages;
		
		public static final int layout_second_people = R.id.layout_second_people;
		
		public static final int imageview_welcome_pk_user2 = R.id.imageview_welcome_pk_user2;
		
		public static final int txt_welcome_pk_user2 = R.id.txt_welcome_pk_user2;
		
		public static final int textView3 = R.id.textView3;
		
		public static final int imgview_welcome_pk_user1_success = R.id.imgview_welcome_pk_user1_success;
		
		public static final int imgview_welcome_pk_user2_success = R.id.imgview_welcome_pk_user2_success;
		
		public static final int btn_welcome_pk_user1 = R.id.btn_welcome_pk_user1;
		
		public static final int btn_welcome_pk_user2 = R.id.btn_welcome_pk_user2;
		
		public static final int pk_title = R.id.pk_title;
		
		public static final int txt_welcome_pk_content_messages = R.id.txt_welcome_pk_content_messages;
		
		public static final int btn_welcome_woman_pk_skip = R.id.btn_welcome_woman_pk_skip;
		
		public static final int txt_welcome_woman_pk_skip = R.id.txt_welcome_woman_pk_skip;
		
		/**
		 * The avatars are declared in the order 1, 5, 6, 4, 2, 3, which carries no meaning. Each
		 * imgview_avatar_n pairs with love_heart_n only through the shared suffix.
		 */
		public static final int imgview_avatar_1 = R.id.imgview_avatar_1;
		
		public static final int love_heart_1 = R.id.love_heart_1;
		
		public static final int imgview_avatar_5 = R.id.imgview_avatar_5;
		
		public static final int love_heart_5 = R.id.love_heart_5;
		
		public static final int imgview_avatar_6 = R.id.imgview_avatar_6;
		
		public static final int love_heart_6 = R.id.love_heart_6;
		
		public static final int imgview_avatar_4 = R.id.imgview_avatar_4;
		
		public static final int love_heart_4 = R.id.love_heart_4;
		
		public static final int imgview_avatar_2 = R.id.imgview_avatar_2;
		
		public static final int love_heart_2 = R.id.love_heart_2;
		
		public static final int imgview_avatar_3 = R.id.imgview_avatar_3;
		
		public static final int love_heart_3 = R.id.love_heart_3;
		
		/**
		 * This app_ group holds view ids; ViewIds.app_name is the view id, not the text id in
		 * String.app_name.
		 */
		public static final int app_name_title = R.id.app_name_title;
		public static final int app_logo = R.id.app_logo;
		public static final int app_name = R.id.app_name;
		public static final int app_logo_province = R.id.app_logo_province;
		public static final int app_version = R.id.app_version;
		public static final int app_size = R.id.app_size;
		public static final int app_need_size = R.id.app_need_size;
		public static final int app_progress = R.id.app_progress;
		
		public static final int upload_status = R.id.upload_status;
		public static final int click_upload = R.id.click_upload;
		
		/**
		 * clipview, category_header and src_pic are plain R.id values; their view types are fixed
		 * by the layout, and a cast after findViewById must match it.
		 */
		public static final int clipview = R.id.clipview;
		public static final int category_header = R.id.category_header;
		public static final int src_pic = R.id.src_pic;
		
		public static final int m_background = R.id.m_background;
		
		/**
		 * update and update_msg through update_msg2 are four separate view ids.
		 */
		public static final int update = R.id.update;
		public static final int update_msg = R.id.update_msg; 
		public static final int update_msg1 = R.id.update_msg1; 
		public static final int update_msg2 = R.id.update_msg2; 
		public static final int click_down = R.id.click_down;
		public static final int click_down_img = R.id.click_down_img;
		public static final int down_click_linearLayout = R.id.down_click_linearLayout;
		public static final int next_time = R.id.next_time;
		public static final int wifi_download = R.id.wifi_download;
		public static final int other_operation  = R.id.other_operation;
		public static final int manage_app = R.id.manage_app;
		/**
		 * recommend, rec_install, recommend_pro, status, recommend_logo and recommend_lin each
		 * have four numbered ids, declared from 4 down to 1. Id values are assigned by the build
		 * tools and need not be consecutive, so mapping an index to a view means listing the
		 * fields explicitly.
		 */
		public static final int recommend4 = R.id.recommend4;
		public static final int recommend3 = R.id.recommend3;
		public static final int recommend2 = R.id.recommend2;
		public static final int recommend1 = R.id.recommend1;
		public static final int rec_install4 = R.id.rec_install4;
		public static final int rec_install3 = R.id.rec_install3;
		public static final int rec_install2 = R.id.rec_install2;
		public static final int rec_install1 = R.id.rec_install1;
		public static final int recommend_pro4 = R.id.recommend_pro4;
		public static final int recommend_pro3 = R.id.recommend_pro3;
		public static final int recommend_pro2 = R.id.recommend_pro2;
		public static final int recommend_pro1 = R.id.recommend_pro1;
		public static final int status4 = R.id.status4;
		public static final int status3 = R.id.status3;
		public static final int status2 = R.id.status2;
		public static final int status1 = R.id.status1;
		public static final int recommend_logo4 = R.id.recommend_logo4;
		public static final int recommend_logo3 = R.id.recommend_logo3;
		public static final int recommend_logo2 = R.id.recommend_logo2;
		public static final int recommend_logo1 = R.id.recommend_logo1;
		public static final int recommend_lin4 = R.id.recommend_lin4;
		public static final int recommend_lin3 = R.id.recommend_lin3;
		public static final int recommend_lin2 = R.id.recommend_lin2;
		public static final int recommend_lin1 = R.id.recommend_lin1;
		public static final int maybe_list = R.id.maybe_list;
		public static final int maybe = R.id.maybe;
		public static final int close = R.id.close;
		
		/**
		 * These notification view ids are found only in a hierarchy built from a layout that
		 * declares them.
		 */
		public static final int notification_background = R.id.notification_background;
		public static final int notification_layout = R.id.notification_layout;
		public static final int notification_icon = R.id.notification_icon;
		public static final int notification_title = R.id.notification_title;
		public static final int notification_name = R.id.notification_name;
		public static final int img_icon = R.id.img_icon;
		public static final int txt_download_name = R.id.txt_download_name;
		public static final int pgb_update_notification = R.id.pgb_update_notification;
		public static final int txt_update_notification_remaining_time = R.id.txt_update_notification_remaining_time;
		public static final int txt_update_notification_speed = R.id.txt_update_notification_speed;
		public static final int notification_right = R.id.notification_right;
		public static final int notification_right_left = R.id.notification_right_left;
		public static final int notification_right_top_left = R.id.notification_right_top_left;
		public static final int notification_version = R.id.notification_version;
		public static final int notification_right_under_left = R.id.notification_right_under_left;
		public static final int notification_fullsize = R.id.notification_fullsize;
		public static final int notification_diffsize = R.id.notification_diffsize;
		
		/**
		 * The progressbar, progressblock and progresstext ids are distinct from
		 * pgb_update_notification above. Updating one view does not update the others.
		 */
		public static final int update_notification_progressbar = R.id.update_notification_progressbar;
		public static final int update_notification_progressblock = R.id.update_notification_progressblock;
		public static final int update_notification_progresstext = R.id.update_notification_progresstext;
		
		public static final int download_icon = R.id.download_icon;
		public static final int download_name = R.id.download_name;
		public static final int download_layout = R.id.download_layout;
		
		public static final int notification_update_icon = R.id.notification_update_icon;
		public static final int notification_update_text = R.id.notification_update_text;
		public static final int downlaod_progress_horizontal = R.id.downlaod_progress_horizontal;
		public static final int download_app_name = R.id.download_app_name;
		public static final int download_app_version = R.id.download_app_version;
		/**
		 * status, status_img and status_txt are separate from status1 to status4; the un-numbered
		 * status is its own id.
		 */
		public static final int status = R.id.status;
		public static final int status_img = R.id.status_img;
		public static final int status_txt = R.id.status_txt;
		public static final int setup_layout = R.id.setup_layout;
		public static final int setup_app_name = R.id.setup_app_name;
		public static final int setup_app_version = R.id.setup_app_version;
		public static final int setup_message = R.id.setup_message;
		public static final int setup_icon = R.id.setup_icon;
		public static final int setup_text = R.id.setup_text;
		
		/**
		 * The three camera pop buttons line up by suffix with the String camera_pop_ texts and
		 * with LayoutIds.camera_pop_menu. Matching names is the only link visible here.
		 */
		public static final int btn_camera_pop_camera = R.id.btn_camera_pop_camera;
		public static final int btn_camera_pop_album = R.id.btn_camera_pop_album;
		public static final int btn_camera_pop_cancel = R.id.btn_camera_pop_cancel;
		
		public static final int tv_load_content = R.id.tv_load_content;
		
		public static final int layout_custom_toast = R.id.layout_custom_toast;
		public static final int txt_toast_message = R.id.txt_toast_message;
		
		/**
		 * These ids keep the resource spelling exactly, including upate_state and upate_operator,
		 * because each must name an existing R.id field.
		 */
		public static final int txt_update_down_title = R.id.txt_update_down_title;
		public static final int upate_state = R.id.upate_state;
		public static final int pgb_update_down = R.id.pgb_update_down;
		public static final int txt_update_down_time = R.id.txt_update_down_time;
		public static final int txt_update_down_speed = R.id.txt_update_down_speed;
		public static final int upate_operator = R.id.upate_operator;
		public static final int btn_update_down_install = R.id.btn_update_down_install;
		
		public static final int txt_update_tip_title = R.id.txt_update_tip_title;
		public static final int txt_update_tip_feature = R.id.txt_update_tip_feature;
		public static final int btn_update_tip_update = R.id.btn_update_tip_update;
		public static final int btn_update_tip_ignore = R.id.btn_update_tip_ignore;
		
		/**
		 * LayoutIds.photo_pager_widget and ViewIds.widget_photo_pager differ in both kind and word
		 * order. The first inflates a layout, and the second finds a view inside one.
		 */
		public static final int widget_photo_pager = R.id.widget_photo_pager;
		public static final int vp_wdiget_photo_page = R.id.vp_wdiget_photo_page;
		public static final int img_widget_photo_page = R.id.img_widget_photo_page;
		public static final int pgb_widget_photo_loading = R.id.pgb_widget_photo_loading;
		
		/**
		 * imgview_avatar and img_love_heart are separate ids from the numbered imgview_avatar_n
		 * and love_heart_n fields.
		 */
		public static final int imgview_avatar = R.id.imgview_avatar;
		public static final int img_love_heart = R.id.img_love_heart;
	
		public static final int btn_desk_push = R.id.btn_desk_push;
		public static final int friend_icon = R.id.friend_icon;
		
		public static final int tableview_title = R.id.tableview_title;
		public static final int tableview_content = R.id.tableview_content;
		
		public static final int scrollview_main = R.id.scrollview_main;
		
		public static final int btn_pay_cancel = R.id.btn_pay_cancel;
		public static final int btn_pay_ok = R.id.btn_pay_ok;
		
		/**
		 * These three view ids are looked up in a hierarchy that declares them, such as one
		 * inflated from a layout containing them.
		 */
		public static final int img_present_vip_close = R.id.img_present_vip_close;
		public static final int txt_present_vip_info = R.id.txt_present_vip_info;
		public static final int btn_present_vip = R.id.btn_present_vip;
		
		public static final int txt_yfzs_send_dialog_title = R.id.txt_yfzs_send_dialog_title;
		public static final int txt_vipserver_power = R.id.txt_vipserver_power;
		/**
		 * img_push_notify_avatar, txt_push_notify_title and txt_push_notify_desc are view ids.
		 * LayoutIds.push_notify is the layout id with a similar name.
		 */
		public static final int img_push_notify_avatar = R.id.img_push_notify_avatar;
		public static final int txt_push_notify_title = R.id.txt_push_notify_title;
		public static final int txt_push_notify_desc = R.id.txt_push_notify_desc;

	}
	
	/**
	 * Holds R.array ids. Each names an array resource whose items live in the resource XML and are
	 * read with Resources.getStringArray for string arrays or obtainTypedArray otherwise. The int
	 * carries neither the items nor their count.
	 */
	public static final class ProfileIds
	{
		/**
		 * _BANKS and _BANKS_CREDIT are two independent arrays, so an index taken from one does not
		 * address the other.
		 */
		public static final int _BANKS = R.array._BANKS;
		public static final int _BANKS_CREDIT = R.array._BANKS_CREDIT;
		public static final int OCCUPATION = R.array.OCCUPATION;
		public static final int INCOME = R.array.INCOME;
		public static final int INTEREST = R.array.INTEREST;
		/**
		 * PERSONALITY and its _WOMAN and _MAN forms are three independent arrays whose lengths
		 * need not match, so an index saved from one is not valid in another without a bounds
		 * check.
		 */
		public static final int PERSONALITY = R.array.PERSONALITY;
		public static final int PERSONALITY_WOMAN = R.array.PERSONALITY_WOMAN;
		public static final int PERSONALITY_MAN = R.array.PERSONALITY_MAN;
		public static final int EDUCATION = R.array.EDUCATION;
		public static final int MARRIAGE = R.array.MARRIAGE;
		public static final int CAR = R.array.CAR;
		public static final int CHARM_POSITION = R.array.CHARM_POSITION;
		public static final int HOUSE = R.array.HOUSE;
		/**
		 * Only gendered forms exist for LOVE_TYPE, so callers must pick one of the two fields,
		 * since no shared array is listed.
		 */
		public static final int LOVE_TYPE_WOMAN = R.array.LOVE_TYPE_WOMAN;
		public static final int LOVE_TYPE_MAN = R.array.LOVE_TYPE_MAN;
		/**
		 * The WILL_ arrays are separate resources, and each stored answer index refers only to the
		 * array it came from.
		 */
		public static final int WILL_PREMARITAL_SEX = R.array.WILL_PREMARITAL_SEX;
		public static final int WILL_PARENT = R.array.WILL_PARENT;
		public static final int WILL_LONG_DISTANCE = R.array.WILL_LONG_DISTANCE;
		public static final int WILL_CHILD = R.array.WILL_CHILD;

		/** 血型 **/
		public static final int BLOOD_TYPE = R.array.BLOOD_TYPE;

		/** 星座 **/
		public static final int CONSTELLATION = R.array.CONSTELLATION;

		/** 身高 **/
		public static final int HEIGHT = R.array.HEIGHT;

		/** 体重 **/
		public static final int WEIGHT = R.array.WEIGHT;

		/** 体重 **/
		public static final int WEIGHT_WOMAN = R.array.WEIGHT_WOMAN;

		/** 体重 **/
		public static final int WEIGHT_MAN = R.array.WEIGHT_MAN;
		
		/** 身高 **/
		public static final int HEIGHT_WOMAN = R.array.HEIGHT_WOMAN;

		/** 身高 **/
		public static final int HEIGHT_MAN = R.array.HEIGHT_MAN;
		/***
		 * 年龄
		 * **/
		public final static int userage = R.array.userage;
		/***choose .. */
		public final static int items_dialog = R.array.items_dialog;
		//截取图片选择方式
		public final static int array_takepic = R.array.array_takepic;
	}

}
