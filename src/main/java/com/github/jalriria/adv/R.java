package com.github.jalriria.adv;

public final class R {
    public static final class attr {
        public static final int adv___dotBlinkingColor = 2130968617;
        public static final int adv___dotCount = 2130968618;
        public static final int adv___dotNeutralColor = 2130968619;
        public static final int adv___dotRadius = 2130968620;
        public static final int cv___color = 2130968833;
        public static final int cv___filled = 2130968834;
        public static final int cv___radius = 2130968835;
    }

    public static final class id {
        public static final int v_animated_dots___linearlayout_parent = 2131362288;
    }

    public static final class layout {
        public static final int v_animated_dots = 2131558531;
    }

    public static final class string {
        public static final int app_name = 2131755038;
    }

    public static final class styleable {
        public static final int AnimatedDotsView_adv___dotBlinkingColor = 0;
        public static final int AnimatedDotsView_adv___dotCount = 1;
        public static final int AnimatedDotsView_adv___dotNeutralColor = 2;
        public static final int AnimatedDotsView_adv___dotRadius = 3;
        public static final int[] AnimatedDotsView = {R.attr.adv___dotBlinkingColor, R.attr.adv___dotCount, R.attr.adv___dotNeutralColor, R.attr.adv___dotRadius};
        public static final int CircleView_cv___color = 0;
        public static final int CircleView_cv___filled = 1;
        public static final int CircleView_cv___radius = 2;
        public static final int[] CircleView = {R.attr.cv___color, R.attr.cv___filled, R.attr.cv___radius};
    }
}
