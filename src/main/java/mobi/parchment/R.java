package mobi.parchment;

public final class R {
	public static final class styleable {
		/**
		 * Attributes that can be used with a GridPatternView.
		 * 
		 * @see #GridPatternView_ratio
		 */
		public static final int[] GridPatternView = { 0x7f010028 };
		/**
		 * <p>
		 * This symbol is the offset where the {@link mobi.parchment.R.attr#ratio}
		 * attribute's value can be found in the {@link #GridPatternView} array.
		 */
		public static final int GridPatternView_ratio = 0;
		/**
		 * Attributes that can be used with a GridView.
		 * 
		 * @see #GridView_gravity
		 * @see #GridView_numberOfViewsPerCell
		 */
		public static final int[] GridView = { 0x7f010029, 0x7f01002a };
		/**
		 * <p>
		 * This symbol is the offset where the {@link mobi.parchment.R.attr#gravity}
		 * attribute's value can be found in the {@link #GridView} array.
		 */
		public static final int GridView_gravity = 1;
		/**
		 * <p>
		 * This symbol is the offset where the {@link mobi.parchment.R.attr#numberOfViewsPerCell}
		 * attribute's value can be found in the {@link #GridView} array.
		 */
		public static final int GridView_numberOfViewsPerCell = 0;
		/**
		 * Attributes that can be used with a ListView.
		 * 
		 * @see #ListView_cellSpacing
		 * @see #ListView_isCircularScroll
		 * @see #ListView_isViewPager
		 * @see #ListView_orientation
		 * @see #ListView_selectOnSnap
		 * @see #ListView_selectWhileScrolling
		 * @see #ListView_snapPosition
		 * @see #ListView_snapToPosition
		 */
		public static final int[] ListView = { 0x7f01002e, 0x7f01002f, 0x7f010030, 0x7f010031,
				0x7f010032, 0x7f010033, 0x7f010034, 0x7f010035 };
		/**
		 * <p>
		 * This symbol is the offset where the {@link mobi.parchment.R.attr#cellSpacing}
		 * attribute's value can be found in the {@link #ListView} array.
		 */
		public static final int ListView_cellSpacing = 1;
		/**
		 * <p>
		 * This symbol is the offset where the {@link mobi.parchment.R.attr#isCircularScroll}
		 * attribute's value can be found in the {@link #ListView} array.
		 */
		public static final int ListView_isCircularScroll = 2;
		/**
		 * <p>
		 * This symbol is the offset where the {@link mobi.parchment.R.attr#isViewPager}
		 * attribute's value can be found in the {@link #ListView} array.
		 */
		public static final int ListView_isViewPager = 5;
		/**
		 * <p>
		 * This symbol is the offset where the {@link mobi.parchment.R.attr#orientation}
		 * attribute's value can be found in the {@link #ListView} array.
		 */
		public static final int ListView_orientation = 0;
		/**
		 * <p>
		 * This symbol is the offset where the {@link mobi.parchment.R.attr#selectOnSnap}
		 * attribute's value can be found in the {@link #ListView} array.
		 */
		public static final int ListView_selectOnSnap = 4;
		/**
		 * <p>
		 * This symbol is the offset where the {@link mobi.parchment.R.attr#selectWhileScrolling}
		 * attribute's value can be found in the {@link #ListView} array.
		 */
		public static final int ListView_selectWhileScrolling = 7;
		/**
		 * <p>
		 * This symbol is the offset where the {@link mobi.parchment.R.attr#snapPosition}
		 * attribute's value can be found in the {@link #ListView} array.
		 */
		public static final int ListView_snapPosition = 6;
		/**
		 * <p>
		 * This symbol is the offset where the {@link mobi.parchment.R.attr#snapToPosition}
		 * attribute's value can be found in the {@link #ListView} array.
		 */
		public static final int ListView_snapToPosition = 3;
	}

	public static final class id {
		public static final int bottom = 0x7f0c000d;
		public static final int center = 0x7f0c0013;
		public static final int end = 0x7f0c0010;
		public static final int horizontal = 0x7f0c0011;
		public static final int left = 0x7f0c000a;
		public static final int onScreen = 0x7f0c0015;
		public static final int right = 0x7f0c000b;
		public static final int start = 0x7f0c0014;
		public static final int top = 0x7f0c000c;
		public static final int vertical = 0x7f0c0012;
	}

	public static final class attr {
		public static final int cellSpacing = 0x7f01002f;
		public static final int gravity = 0x7f01002a;
		public static final int isCircularScroll = 0x7f010030;
		public static final int isViewPager = 0x7f010033;
		public static final int numberOfViewsPerCell = 0x7f010029;
		public static final int orientation = 0x7f01002e;
		public static final int ratio = 0x7f010028;
		public static final int selectOnSnap = 0x7f010032;
		public static final int selectWhileScrolling = 0x7f010035;
		public static final int snapPosition = 0x7f010034;
		public static final int snapToPosition = 0x7f010031;
	}
}
