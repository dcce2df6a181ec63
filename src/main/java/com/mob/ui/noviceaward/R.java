package com.mob.ui.noviceaward;

public final class R {

    public static final class drawable {
        public static final int drawable10 = 2131165802;
        public static final int drawable11 = 2131165803;
        public static final int drawable12 = 2131165804;
        public static final int drawable13 = 2131165805;
        public static final int drawable14 = 2131165806;
        public static final int drawable15 = 2131166107;
        public static final int drawable16 = 2131166108;
        public static final int drawable17 = 2131166109;
        public static final int drawable18 = 2131166110;
        public static final int drawable19 = 2131166111;
        public static final int drawable2 = 2131165624;
        public static final int drawable20 = 2131166112;
        public static final int drawable21 = 2131166113;
        public static final int drawable22 = 2131166114;
        public static final int drawable23 = 2131166115;
        public static final int drawable24 = 2131166116;
        public static final int drawable25 = 2131166117;
        public static final int drawable26 = 2131166118;
        public static final int drawable27 = 2131166119;
        public static final int drawable28 = 2131166120;
        public static final int drawable29 = 2131166121;
        public static final int drawable3 = 2131165625;
        public static final int drawable30 = 2131166122;
        public static final int drawable31 = 2131166123;
        public static final int drawable32 = 2131166124;
        public static final int drawable33 = 2131166125;
        public static final int drawable34 = 2131166208;
        public static final int drawable35 = 2131166615;
        public static final int drawable36 = 2131166616;
        public static final int drawable37 = 2131166617;
        public static final int drawable38 = 2131166618;
        public static final int drawable39 = 2131166619;
        public static final int drawable6 = 2131165628;
        public static final int drawable7 = 2131165629;
        public static final int drawable8 = 2131165630;
        public static final int drawable9 = 2131165692;
        public static final int wordDao = 2131165623;
        public static final int HashHelper = 2131165626;
        public static final int StringHashHelper = 2131165627;
    }

    public static final class id {
        public static final int id10 = 2131231600;
        public static final int id11 = 2131231601;
        public static final int id12 = 2131231602;
        public static final int id13 = 2131231603;
        public static final int id14 = 2131231604;
        public static final int id15 = 2131231605;
        public static final int id16 = 2131231606;
        public static final int id17 = 2131231607;
        public static final int id18 = 2131231608;
        public static final int id19 = 2131231609;
        public static final int id2 = 2131231177;
        public static final int id20 = 2131231610;
        public static final int id21 = 2131231673;
        public static final int id22 = 2131231674;
        public static final int id23 = 2131231675;
        public static final int id24 = 2131232410;
        public static final int id25 = 2131232606;
        public static final int id26 = 2131232607;
        public static final int id27 = 2131232675;
        public static final int id28 = 2131232676;
        public static final int id29 = 2131232677;
        public static final int id3 = 2131231263;
        public static final int id30 = 2131232678;
        public static final int id31 = 2131232679;
        public static final int id32 = 2131233008;
        public static final int id33 = 2131233009;
        public static final int id34 = 2131233010;
        public static final int id35 = 2131233011;
        public static final int id36 = 2131233012;
        public static final int id37 = 2131233013;
        public static final int id38 = 2131233014;
        public static final int id39 = 2131233015;
        public static final int id40 = 2131233016;
        public static final int id41 = 2131233017;
        public static final int id42 = 2131233018;
        public static final int id43 = 2131233019;
        public static final int id44 = 2131233020;
        public static final int id45 = 2131233021;
        public static final int id46 = 2131233022;
        public static final int id47 = 2131233023;
        public static final int id48 = 2131233024;
        public static final int id49 = 2131233025;
        public static final int id50 = 2131233026;
        public static final int id51 = 2131233027;
        public static final int id52 = 2131233028;
        public static final int id53 = 2131233029;
        public static final int id54 = 2131233030;
        public static final int id55 = 2131233113;
        public static final int id56 = 2131233115;
        public static final int id57 = 2131233556;
        public static final int id58 = 2131233557;
        public static final int id59 = 2131233558;
        public static final int id6 = 2131231596;
        public static final int id60 = 2131233559;
        public static final int id61 = 2131233560;
        public static final int id62 = 2131233561;
        public static final int id7 = 2131231597;
        public static final int id8 = 2131231598;
        public static final int id9 = 2131231599;
        public static final int wordDao = 2131231176;
        public static final int HashHelper = 2131231594;
        public static final int StringHashHelper = 2131231595;
    }

    public static final class layout {
        public static final int layout10 = 2131427650;
        public static final int layout11 = 2131427651;
        public static final int layout2 = 2131427576;
        public static final int layout3 = 2131427577;
        public static final int layout4 = 2131427578;
        public static final int layout5 = 2131427598;
        public static final int layout6 = 2131427599;
        public static final int layout7 = 2131427647;
        public static final int layout8 = 2131427648;
        public static final int layout9 = 2131427649;
        public static final int wordDao = 2131427373;
    }

    public static final class string {
        public static final int string10 = 2131689961;
        public static final int string17 = 2131689968;
        public static final int string18 = 2131689969;
        public static final int string24 = 2131689975;
        public static final int string25 = 2131689976;
        public static final int string3 = 2131689954;
        public static final int string6 = 2131689957;
        public static final int string8 = 2131689959;
        public static final int wordDao = 2131689952;
        public static final int string2 = 2131689953;
        public static final int string7 = 2131689958;
        public static final int string9 = 2131689960;
        public static final int string11 = 2131689962;
        public static final int string12 = 2131689963;
        public static final int string13 = 2131689964;
        public static final int string14 = 2131689965;
        public static final int string15 = 2131689966;
        public static final int string16 = 2131689967;
        public static final int string19 = 2131689970;
        public static final int string20 = 2131689971;
        public static final int string21 = 2131689972;
        public static final int string22 = 2131689973;
        public static final int string23 = 2131689974;
        public static final int HashHelper = 2131689955;
        public static final int StringHashHelper = 2131689956;
    }
}
