package com.maning.libraryzxing;

public final class R {
	/**
	 * 布局文件
	 */
	public static final class layout {
		public static final int mo_scanner_main = 0x7f030104;
		
	}
	public static final class id {
		public static final int encode_failed = 0x7f0e0008;
		public static final int encode_succeeded = 0x7f0e0009;
		public static final int launch_product_query = 0x7f0e000d;
		public static final int capture_mask_top = 0x7f0e0400;
		public static final int capture_crop_view = 0x7f0e0401;
		public static final int capture_scan_line = 0x7f0e0403;
		public static final int capture_mask_bottom = 0x7f0e0404;
		public static final int capture_mask_left = 0x7f0e0405;
		public static final int capture_mask_right = 0x7f0e0406;
		public static final int auto_focus = 0x7f0e0004;
		public static final int decode = 0x7f0e0005;
		public static final int decode_failed = 0x7f0e0006;
		public static final int decode_succeeded = 0x7f0e0007;
		public static final int mo_scanner_viewfinder_view = 0x7f0e0402;
		public static final int mo_scanner_preview_view = 0x7f0e03ff;
		public static final int mo_scanner_back = 0x7f0e0407;
		public static final int mo_scanner_histroy = 0x7f0e0408;
		public static final int mo_scanner_photo = 0x7f0e0409;
		public static final int mo_scanner_light = 0x7f0e040a;
		public static final int quit = 0x7f0e0010;
		public static final int restart_preview = 0x7f0e0011;
		public static final int return_scan_result = 0x7f0e0012;
		public static final int search_book_contents_failed = 0x7f0e0013;
		public static final int search_book_contents_succeeded = 0x7f0e0014;
		
	}

	public static final class drawable {
		public static final int zxing_circle_trans_selector =0x7f020204;
	
		public static final int zxing_scanner_back_img =0x7f020205;

		public static final int zxing_scanner_bg =0x7f020206;
		public static final int zxing_scanner_bg_red =0x7f020207;
		public static final int zxing_scanner_history_show =0x7f020208;
		public static final int zxing_scanner_light  =0x7f020209;
		public static final int zxing_scanner_line =0x7f02020a;
		public static final int zxing_scanner_local_photos =0x7f02020b;
		public static final int zxing_scanner_shadow  =0x7f02020c;
		public static final int zxing_circle_trans_red=0x7f020203;
		public static final int zxing_circle_trans_black=0x7f020202;
    }
	public static final class string {
		public static final int app_name =0x7f07016a;
		public static final int libraryzxing_analysis_pic_fail = 0x7f07028f;
		public static final int libraryzxing_get_pic_fail = 0x7f070290;
	}
	public static final class dimen {
		/** Default screen margins, per the Android Design guidelines. */
		public static final int activity_horizontal_margin=0x7f09001d;
		public static final int activity_vertical_margin=0x7f090050;
	}
	public static final class raw {
		public static final int mo_scanner_beep =0x7f060001;
	}
   
}
