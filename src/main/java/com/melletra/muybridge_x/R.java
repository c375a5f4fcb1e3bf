package com.melletra.muybridge_x;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int dp100dp=0x7f04000a;
        public static final int dp10dp=0x7f040006;
        public static final int dp120dp=0x7f04000c;
        public static final int dp150dp=0x7f04000b;
        public static final int dp300dp=0x7f04000d;
        public static final int dp30dp=0x7f040007;
        public static final int dp40dp=0x7f040008;
        public static final int dp5dp=0x7f040005;
        public static final int dp60dp=0x7f040009;
        public static final int sp18sp=0x7f040000;
        public static final int sp20sp=0x7f040001;
        public static final int sp25sp=0x7f040002;
        public static final int sp30sp=0x7f040003;
        public static final int sp35sp=0x7f040004;
    }
    public static final class drawable {
        public static final int character_0=0x7f020000;
        public static final int character_1=0x7f020001;
        public static final int character_10=0x7f020002;
        public static final int character_11=0x7f020003;
        public static final int character_12=0x7f020004;
        public static final int character_13=0x7f020005;
        public static final int character_14=0x7f020006;
        public static final int character_15=0x7f020007;
        public static final int character_16=0x7f020008;
        public static final int character_17=0x7f020009;
        public static final int character_18=0x7f02000a;
        public static final int character_19=0x7f02000b;
        public static final int character_2=0x7f02000c;
        public static final int character_20=0x7f02000d;
        public static final int character_3=0x7f02000e;
        public static final int character_4=0x7f02000f;
        public static final int character_5=0x7f020010;
        public static final int character_6=0x7f020011;
        public static final int character_7=0x7f020012;
        public static final int character_8=0x7f020013;
        public static final int character_9=0x7f020014;
        public static final int howto_left=0x7f020015;
        public static final int howto_right=0x7f020016;
        public static final int ic_launcher=0x7f020017;
        public static final int left=0x7f020018;
        public static final int menu=0x7f020019;
        public static final int radio_a=0x7f02001a;
        public static final int radio_b=0x7f02001b;
        public static final int radioselector=0x7f02001c;
        public static final int right=0x7f02001d;
        public static final int spritesheet_baboon=0x7f02001e;
        public static final int spritesheet_bird=0x7f02001f;
        public static final int spritesheet_bird2=0x7f020020;
        public static final int spritesheet_bird3=0x7f020021;
        public static final int spritesheet_buffalo=0x7f020022;
        public static final int spritesheet_camel=0x7f020023;
        public static final int spritesheet_cat=0x7f020024;
        public static final int spritesheet_cow=0x7f020025;
        public static final int spritesheet_deer=0x7f020026;
        public static final int spritesheet_dog=0x7f020027;
        public static final int spritesheet_dog2=0x7f020028;
        public static final int spritesheet_hopsi=0x7f020029;
        public static final int spritesheet_horse1=0x7f02002a;
        public static final int spritesheet_horse2=0x7f02002b;
        public static final int spritesheet_horse3=0x7f02002c;
        public static final int spritesheet_horse4=0x7f02002d;
        public static final int spritesheet_sillywalk=0x7f02002e;
        public static final int spritesheet_sillywalk2=0x7f02002f;
        public static final int spritesheet_sprint=0x7f020030;
        public static final int spritesheet_twins=0x7f020031;
    }
    public static final class id {
        public static final int bCharacter=0x7f060009;
        public static final int bLinks=0x7f060008;
        public static final int bRechts=0x7f06000a;
        public static final int button1=0x7f060002;
        public static final int button2=0x7f060003;
        public static final int button3=0x7f060004;
        public static final int clit=0x7f060016;
        public static final int editText1=0x7f060010;
        public static final int emptyHighscoreList=0x7f060006;
        public static final int imageButton1=0x7f060013;
        public static final int it=0x7f060017;
        public static final int lblName=0x7f060011;
        public static final int lblScore=0x7f060012;
        public static final int listViewHighscore=0x7f060007;
        public static final int pbHighscore=0x7f060005;
        public static final int radio0=0x7f06000d;
        public static final int radio1=0x7f06000e;
        public static final int radio2=0x7f06000f;
        public static final int radioGroup1=0x7f06000c;
        public static final int star=0x7f060015;
        public static final int tableLayout1=0x7f060018;
        public static final int tableRow=0x7f060001;
        public static final int textShowHighscoreCaption=0x7f060000;
        public static final int textView1=0x7f06000b;
        public static final int textView2=0x7f060014;
    }
    public static final class layout {
        public static final int activity_show_highscore=0x7f030000;
        public static final int character=0x7f030001;
        public static final int disciplin=0x7f030002;
        public static final int entername=0x7f030003;
        public static final int highscore_entry_layout=0x7f030004;
        public static final int howto=0x7f030005;
        public static final int main=0x7f030006;
        public static final int menu=0x7f030007;
        public static final int multiplayer=0x7f030008;
        public static final int overview=0x7f030009;
        public static final int playmenu=0x7f03000a;
    }
    public static final class string {
        public static final int CLIT=0x7f050003;
        public static final int IT=0x7f050005;
        public static final int app_name=0x7f050000;
        public static final int bBack=0x7f050010;
        public static final int bChooseCharacter=0x7f05000b;
        public static final int bHighscores=0x7f05000a;
        public static final int bHowTo=0x7f050008;
        public static final int bMulti=0x7f05000d;
        public static final int bOK=0x7f05000e;
        public static final int bPlay=0x7f050007;
        public static final int bQuit=0x7f05000f;
        public static final int bReady=0x7f050017;
        public static final int bReplay=0x7f050011;
        public static final int bSilent=0x7f050002;
        public static final int bSingle=0x7f05000c;
        public static final int empty=0x7f050006;
        public static final int runMuybridge=0x7f050001;
        public static final int star=0x7f050004;
        public static final int tvDisciplin=0x7f050018;
        public static final int tvEnterName=0x7f050015;
        public static final int tvHowTo=0x7f050009;
        public static final int tvNoWIFI=0x7f050014;
        public static final int tvOverview=0x7f050016;
        public static final int tvWIFI=0x7f050012;
        public static final int tvWIFIInfo=0x7f050013;
        public static final int xxFalseStart=0x7f050019;
        public static final int xxLengthOfCircuit=0x7f05001c;
        public static final int xxMeters=0x7f05001a;
        public static final int xxMetersLeft=0x7f05001b;
    }
}
