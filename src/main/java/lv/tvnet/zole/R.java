package lv.tvnet.zole;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int app_icon=0x7f020000;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
        public static final int class_name=0x7f040001;
        public static final int jad_name=0x7f040002;
    }
    public static final class style {
        public static final int MyAppTheme=0x7f05005f;

		public static final int FontSize_12=0x7f050000;
		public static final int FontSize_14=0x7f050001;
		public static final int FontSize_16=0x7f050002;
		public static final int FontSize_18=0x7f050003;
		public static final int FontSize_20=0x7f050004;
		public static final int FontSize_22=0x7f050005;
		public static final int FontSize_24=0x7f050006;
		public static final int FontSize_26=0x7f050007;
		public static final int FontSize_28=0x7f050008;
		public static final int FontSize_30=0x7f050009;
		public static final int FontSize_32=0x7f05000a;
		public static final int FontSize_34=0x7f05000b;
		public static final int FontSize_36=0x7f05000c;
		public static final int FontSize_38=0x7f05000d;
		public static final int FontSize_40=0x7f05000e;
		public static final int FontSize_42=0x7f05000f;
		public static final int FontSize_44=0x7f050010;
		public static final int FontSize_46=0x7f050011;
		public static final int FontSize_48=0x7f050012;
		public static final int FontSize_50=0x7f050013;
		public static final int FontSize_52=0x7f050014;
		public static final int FontSize_54=0x7f050015;
		public static final int FontSize_56=0x7f050016;
		public static final int FontSize_58=0x7f050017;
		public static final int FontSize_60=0x7f050018;
		public static final int FontSize_62=0x7f050019;
		public static final int FontSize_64=0x7f05001a;
		public static final int FontSize_66=0x7f05001b;
		public static final int FontSize_68=0x7f05001c;
		public static final int FontSize_70=0x7f05001d;
		public static final int FontSize_72=0x7f05001e;
		public static final int FontSize_74=0x7f05001f;
		public static final int FontSize_76=0x7f050020;
		public static final int FontSize_78=0x7f050021;
		public static final int FontSize_80=0x7f050022;
		public static final int FontSize_82=0x7f050023;
		public static final int FontSize_84=0x7f050024;
		public static final int FontSize_86=0x7f050025;
		public static final int FontSize_88=0x7f050026;
		public static final int FontSize_90=0x7f050027;
		public static final int FontSize_92=0x7f050028;
		public static final int FontSize_94=0x7f050029;
		public static final int FontSize_96=0x7f05002a;
		public static final int FontSize_98=0x7f05002b;
		public static final int FontSize_100=0x7f05002c;
		public static final int FontSize_102=0x7f05002d;
		public static final int FontSize_104=0x7f05002e;
		public static final int FontSize_106=0x7f05002f;
		public static final int FontSize_108=0x7f050030;
		public static final int FontSize_110=0x7f050031;
		public static final int FontSize_112=0x7f050032;
		public static final int FontSize_114=0x7f050033;
		public static final int FontSize_116=0x7f050034;
		public static final int FontSize_118=0x7f050035;
		public static final int FontSize_120=0x7f050036;
		public static final int FontSize_122=0x7f050037;
		public static final int FontSize_124=0x7f050038;
		public static final int FontSize_126=0x7f050039;
		public static final int FontSize_128=0x7f05003a;
		public static final int FontSize_130=0x7f05003b;
		public static final int FontSize_132=0x7f05003c;
		public static final int FontSize_134=0x7f05003d;
		public static final int FontSize_136=0x7f05003e;
		public static final int FontSize_138=0x7f05003f;
		public static final int FontSize_140=0x7f050040;
		public static final int FontSize_142=0x7f050041;
		public static final int FontSize_144=0x7f050042;
		public static final int FontSize_146=0x7f050043;
		public static final int FontSize_148=0x7f050044;
		public static final int FontSize_150=0x7f050045;
		public static final int FontSize_152=0x7f050046;
		public static final int FontSize_154=0x7f050047;
		public static final int FontSize_156=0x7f050048;
		public static final int FontSize_158=0x7f050049;
		public static final int FontSize_160=0x7f05004a;
		public static final int FontSize_162=0x7f05004b;
		public static final int FontSize_164=0x7f05004c;
		public static final int FontSize_166=0x7f05004d;
		public static final int FontSize_168=0x7f05004e;
		public static final int FontSize_170=0x7f05004f;
		public static final int FontSize_172=0x7f050050;
		public static final int FontSize_174=0x7f050051;
		public static final int FontSize_176=0x7f050052;
		public static final int FontSize_178=0x7f050053;
		public static final int FontSize_180=0x7f050054;
		public static final int FontSize_182=0x7f050055;
		public static final int FontSize_184=0x7f050056;
		public static final int FontSize_186=0x7f050057;
		public static final int FontSize_188=0x7f050058;
		public static final int FontSize_190=0x7f050059;
		public static final int FontSize_192=0x7f05005a;
		public static final int FontSize_194=0x7f05005b;
		public static final int FontSize_196=0x7f05005c;
		public static final int FontSize_198=0x7f05005d;
		public static final int FontSize_200=0x7f05005e;
    }
}
