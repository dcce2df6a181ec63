package com.app.mobile.ui.crossword;

public final class R {
  public static final class color {
    public static final int level_answered = 2131075072;
    public static final int level_current = 2131075073;
    public static final int level_unanswered = 2131075074;
    public static final int A3566aAaaaa = 0x7f050075;

    public static final int A462dd6dAdd = 0x7f050076;
  }

  public static final class drawable {
    public static final int A3566aAaaaa = 0x7f070175;

    public static final int A462dd6dAdd = 0x7f070176;

    public static final int A580eAe6eee = 0x7f070177;

    public static final int A612Aoooo6o = 0x7f070178;

    public static final int A633ee6eeAe = 0x7f070179;

    public static final int A6356rrrrAr = 0x7f07017a;

    public static final int A6ddAdd914d = 0x7f07017b;

    public static final int A6ppppp902A = 0x7f07017c;

    public static final int A6tttAt430t = 0x7f07017d;

    public static final int A6zzzAzz319 = 0x7f07024b;

    public static final int AA2266rrrrr = 0x7f07024c;

    public static final int AA4996nnnnn = 0x7f07024d;

    public static final int AA6mmmm827m = 0x7f0702fc;

    public static final int AAhhh6hh267 = 0x7f0702fd;

    public static final int AAlllll5546 = 0x7f0702fe;

    public static final int AAoo6ooo355 = 0x7f0702ff;

    public static final int AAp6pppp93 = 0x7f070300;

    public static final int AAtt6ttt306 = 0x7f070301;

    public static final int AAxxx971x6x = 0x7f070302;

    public static final int drawableItem3 = 0x7f0706b4;

    public static final int drawableItem9 = 0x7f0706b5;
  }

  public static final class id {
    public static final int crossGrid = 2131271684;
    public static final int crosswordAdContainer = 2131271690;
    public static final int gridList = 2131271682;
    public static final int hintAnimation = 2131271683;
    public static final int hintButton = 2131271685;
    public static final int hintButtonAlt = 2131271686;
    public static final int levelNumber = 2131271693;
    public static final int levelRewardMark = 2131271694;
    public static final int levelText = 2131271680;
    public static final int scoreText = 2131271689;
    public static final int timerPanel = 2131271688;
    public static final int timerText = 2131271687;
    public static final int wordCard = 2131271692;
    public static final int wordList = 2131271681;
    public static final int wordText = 2131271691;
    public static final int A3566aAaaaa = 0x7f0801b6;

    public static final int A462dd6dAdd = 0x7f0801b7;

    public static final int A580eAe6eee = 0x7f0801b8;

    public static final int A612Aoooo6o = 0x7f080253;

    public static final int A633ee6eeAe = 0x7f080254;

    public static final int A6356rrrrAr = 0x7f080255;

    public static final int A6ddAdd914d = 0x7f080256;

    public static final int A6ppppp902A = 0x7f080257;

    public static final int A6tttAt430t = 0x7f080258;

    public static final int A6zzzAzz319 = 0x7f080259;

    public static final int AA2266rrrrr = 0x7f08025a;

    public static final int AA4996nnnnn = 0x7f08025b;

    public static final int AA6mmmm827m = 0x7f08025c;

    public static final int AAhhh6hh267 = 0x7f0802e4;

    public static final int AAlllll5546 = 0x7f08032d;

    public static final int AAoo6ooo355 = 0x7f08032e;

    public static final int AAp6pppp93 = 0x7f08032f;

    public static final int AAtt6ttt306 = 0x7f080330;

    public static final int AAxxx971x6x = 0x7f0806cf;

    public static final int Aa6a410aaAa = 0x7f08079a;

    public static final int AaaA6527aaa = 0x7f08079b;

    public static final int Ac6cccA677c = 0x7f0808a2;

    public static final int AccccA248c6 = 0x7f0808a3;

    public static final int AccccA6414c = 0x7f0808a4;

    public static final int Ae31eee6eA = 0x7f0808a5;

    public static final int Ae6e395eAee = 0x7f0808a6;

    public static final int Ae6ee486eeA = 0x7f0808a7;

    public static final int AeeA6e621ee = 0x7f0808a8;

    public static final int Af17ffAff6 = 0x7f0808a9;

    public static final int AffAf7516ff = 0x7f080b0d;

    public static final int idItem4 = 0x7f080b6a;
  }

  public static final class layout {
    public static final int crossword_level_item = 2131468290;
    public static final int crossword_word_item = 2131468289;
    public static final int fragment_crossword = 2131468288;
    public static final int A3566aAaaaa = 0x7f0b0120;

    public static final int A462dd6dAdd = 0x7f0b0134;

    public static final int A580eAe6eee = 0x7f0b0135;
  }

  public static final class string {
    public static final int A3566aAaaaa = 0x7f0f00fd;

    public static final int A462dd6dAdd = 0x7f0f00fe;

    public static final int A580eAe6eee = 0x7f0f00ff;

    public static final int A612Aoooo6o = 0x7f0f0100;

    public static final int A633ee6eeAe = 0x7f0f0101;

    public static final int hintCountFormat = 0x7f0f03b6;

    public static final int timeLeftFormat = 0x7f0f03b7;

    public static final int revealsLeftFormat = 0x7f0f03b8;
  }
}
