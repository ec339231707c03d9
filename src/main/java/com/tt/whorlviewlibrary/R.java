package com.tt.whorlviewlibrary;

public final class R {
	public static final class color {
		public static final int whorlview_material_blue = 0x7f0d00a6;

		public static final int whorlview_material_green = 0x7f0d00a7;

		public static final int whorlview_material_red = 0x7f0d00a8;
	}

	public static final class attr {
		public static final int whorlview_circle_colors = 0x7f0101a4;

		public static final int whorlview_circle_speed = 0x7f0101a5;

		public static final int whorlview_parallax = 0x7f0101a6;

		public static final int whorlview_strokeWidth = 0x7f0101a8;

		public static final int whorlview_sweepAngle = 0x7f0101a7;
	}

	public static final class id {
		public static final int fast = 0x7f0e0073;

		public static final int medium = 0x7f0e0074;

		public static final int slow = 0x7f0e0075;
	}

	public static final class string {
		public static final int app_name = 0x7f07016a;
	}

	public static final class styleable {
		public static final int[] whorlview_style = { 0x7f0101a4, 0x7f0101a5,
				0x7f0101a6, 0x7f0101a7, 0x7f0101a8 };

		public static final int whorlview_style_whorlview_circle_colors = 0;

		public static final int whorlview_style_whorlview_circle_speed = 1;

		public static final int whorlview_style_whorlview_parallax = 2;

		public static final int whorlview_style_whorlview_strokeWidth = 4;

		public static final int whorlview_style_whorlview_sweepAngle = 3;
	}
}
