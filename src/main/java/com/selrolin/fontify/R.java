package com.selrolin.fontify;

public final class R {

    public static final class attr {
        public static int font=0x7f010000;
        public static int fontifyStyle=0x7f010001;
    }
    public static final class styleable {
        public static final int[] Fontify = {
                0x7f010000
        };
        public static final int[] FontifyTheme = {
                0x7f010001
        };
        /**
          <p>This symbol is the offset where the {@link com.selrolin.fontify.R.attr#font}
          attribute's value can be found in the {@link #Fontify} array.


          @attr name com.selrolin.fontify:font
        */
        public static int Fontify_font = 0;
        /**
          <p>This symbol is the offset where the {@link com.selrolin.fontify.R.attr#fontifyStyle}
          attribute's value can be found in the {@link #FontifyTheme} array.


          @attr name com.selrolin.fontify:fontifyStyle
        */
        public static int FontifyTheme_fontifyStyle = 0;
    };
}
