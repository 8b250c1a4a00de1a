/*
 * Holds the user-interface text for a two-language client in static string fields. One of two
 * loader methods fills those fields, and an RMS record store remembers which language was chosen.
 * GetLanguage reads the stored code into CurrentLanguage, GetResPath maps that code to a prefix
 * string, and SaveLanguage writes a new code. An instance is built around the client object and
 * shows a form with two hyperlink choices; picking one saves a code, and its Back command calls
 * the client's Quit. The instance's Command fields read the static texts when it is constructed,
 * so a loader has to run before any instance exists.
 */
package tormetix;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.StringItem;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Listens both to commands on the language form and to the default commands of its two hyperlink
 * items. The t_ fields are public, static and not final, so every class can read or overwrite them
 * and all instances share the same values. Each field is null until a loader assigns it.
 */
public class A_lng implements CommandListener, ItemCommandListener, ItemStateListener {

	//Translatable texts, filled by LoadLatvianLanguage() or LoadRussianLanguage()
	public static String t_0;
	public static String t_1;
	public static String t_2;
	public static String t_3;
	public static String t_4;
	public static String t_5;
	public static String t_6;
	public static String t_7;
	public static String t_8;
	public static String t_9;
	public static String t_10;
	public static String t_11;
	public static String t_12;
	public static String t_13;
	public static String t_14;
	public static String t_15;
	public static String t_16;
	public static String t_17;
	public static String t_18;
	public static String t_19;
	public static String t_20;
	public static String t_21;
	public static String t_22;
	public static String t_23;
	public static String t_24;
	public static String t_25;
	public static String t_26;
	public static String t_27;
	public static String t_28;
	public static String t_29;
	public static String t_30;
	public static String t_31;
	public static String t_32;
	public static String t_33;
	public static String t_34;
	public static String t_35;
	public static String t_36;
	public static String t_37;
	public static String t_38;
	public static String t_39;
	public static String t_40;
	public static String t_41;
	public static String t_42;
	public static String t_43;
	public static String t_44;
	public static String t_45;
	public static String t_46;
	public static String t_47;
	public static String t_48;
	public static String t_49;
	public static String t_50;
	public static String t_51;
	public static String t_52;
	public static String t_53;
	public static String t_54;
	public static String t_55;
	public static String t_56;
	public static String t_57;
	public static String t_58;
	public static String t_59;
	public static String t_60;
	public static String t_61;
	public static String t_62;
	public static String t_63;
	public static String t_64;
	public static String t_65;
	public static String t_66;
	public static String t_67;
	public static String t_68;
	public static String t_69;
	public static String t_70;
	public static String t_71;
	public static String t_72;
	public static String t_73;
	public static String t_74;
	public static String t_75;
	public static String t_76;
	public static String t_77;
	public static String t_78;
	public static String t_79;
	public static String t_80;
	public static String t_81;
	public static String t_82;
	public static String t_83;
	public static String t_84;
	public static String t_85;
	public static String t_86;
	public static String t_87;
	public static String t_88;
	public static String t_89;
	public static String t_90;
	public static String t_91;
	public static String t_92;
	public static String t_93;
	public static String t_94;
	public static String t_95;
	public static String t_96;
	public static String t_97;
	public static String t_98;
	public static String t_99;
	public static String t_100;
	public static String t_101;
	public static String t_102;
	public static String t_103;
	public static String t_104;
	public static String t_105;
	public static String t_106;
	public static String t_107;
	public static String t_108;
	public static String t_109;
	public static String t_110;
	public static String t_111;
	public static String t_112;
	public static String t_113;
	public static String t_114;
	public static String t_115;
	public static String t_116;
	public static String t_117;
	public static String t_118;
	public static String t_119;
	public static String t_120;
	public static String t_121;
	public static String t_122;
	public static String t_123;
	public static String t_124;
	public static String t_125;
	public static String t_126;
	public static String t_127;
	public static String t_128;
	public static String t_129;
	public static String t_130;
	public static String t_131;
	public static String t_132;
	public static String t_133;
	public static String t_134;
	public static String t_135;
	public static String t_136;
	public static String t_137;
	public static String t_138;
	public static String t_139;
	public static String t_140;
	public static String t_141;
	public static String t_142;
	public static String t_143;
	public static String t_144;
	public static String t_145;
	public static String t_146;
	/**
	 * CMD_BACK's initializer reads this field when an A_lng is created, so whichever loader ran
	 * last decides the Back label for that instance.
	 */
	public static String t_147;
	public static String t_148;
	public static String t_149;
	public static String t_150;
	public static String t_151;
	public static String t_152;
	public static String t_153;
	public static String t_154;
	public static String t_155;
	public static String t_156;
	public static String t_157;
	public static String t_158;
	public static String t_159;
	public static String t_160;
	public static String t_161;
	public static String t_162;
	public static String t_163;
	public static String t_164;
	public static String t_165;
	public static String t_166;
	public static String t_167;
	public static String t_168;
	public static String t_169;
	public static String t_170;
	public static String t_171;
	public static String t_172;
	public static String t_173;
	public static String t_174;
	public static String t_175;
	public static String t_176;
	public static String t_177;
	public static String t_178;
	public static String t_179;
	public static String t_180;
	public static String t_181;
	public static String t_182;
	public static String t_183;
	public static String t_184;
	public static String t_185;
	public static String t_186;
	public static String t_187;
	public static String t_188;
	public static String t_189;
	public static String t_190;
	public static String t_191;
	public static String t_192;
	public static String t_193;
	public static String t_194;
	public static String t_195;
	public static String t_196;
	public static String t_197;
	public static String t_198;
	public static String t_199;
	public static String t_200;
	public static String t_201;
	public static String t_202;
	public static String t_203;
	public static String t_204;
	public static String t_205;
	public static String t_206;
	public static String t_207;
	public static String t_208;
	public static String t_209;
	public static String t_210;
	public static String t_211;
	public static String t_212;
	public static String t_213;
	public static String t_214;
	public static String t_215;
	public static String t_216;
	public static String t_217;
	public static String t_218;
	public static String t_219;
	public static String t_220;
	public static String t_221;
	public static String t_222;
	public static String t_223;
	public static String t_224;
	public static String t_225;
	public static String t_226;
	public static String t_227;
	public static String t_228;
	public static String t_229;
	public static String t_230;
	public static String t_231;
	public static String t_232;
	public static String t_233;
	public static String t_234;
	public static String t_235;
	public static String t_236;
	public static String t_237;
	public static String t_238;
	public static String t_239;
	public static String t_240;
	public static String t_241;
	public static String t_242;
	public static String t_243;
	public static String t_244;
	public static String t_245;
	public static String t_246;
	public static String t_247;
	public static String t_248;
	public static String t_249;
	public static String t_250;
	public static String t_251;
	public static String t_252;
	public static String t_253;
	public static String t_254;
	public static String t_255;
	public static String t_256;
	public static String t_257;
	public static String t_258;
	public static String t_259;
	public static String t_260;
	public static String t_261;
	public static String t_262;
	public static String t_263;
	public static String t_264;
	public static String t_265;
	public static String t_266;
	public static String t_267;
	public static String t_268;
	public static String t_269;
	public static String t_270;
	public static String t_271;
	public static String t_272;
	public static String t_273;
	public static String t_274;
	public static String t_275;
	public static String t_276;
	public static String t_277;
	public static String t_278;
	public static String t_279;
	public static String t_280;
	public static String t_281;
	public static String t_282;
	public static String t_283;
	public static String t_284;
	public static String t_285;
	public static String t_286;
	public static String t_287;
	public static String t_288;
	public static String t_289;
	public static String t_290;
	/**
	 * t_291 to t_294 are assigned only by LoadLatvianLanguage; LoadRussianLanguage leaves them as
	 * they are. After a Russian-only load they are still null. ShowLanguageScreen reads all four,
	 * and the CMD_LATVIAN and CMD_RUSSIAN initializers read t_292 and t_293.
	 */
	public static String t_291;
	/**
	 * Used twice: as the text of the first hyperlink on the language form and as the label of
	 * CMD_LATVIAN.
	 */
	public static String t_292;
	public static String t_293;
	public static String t_294;
	public static String t_295;
	public static String t_296;
	public static String t_297;
	public static String t_298;
	public static String t_299;
	public static String t_300;
	public static String t_301;
	public static String t_302;
	public static String t_303;
	public static String t_304;
	public static String t_305;
	public static String t_306;
	
	/**
	 * t_307 and t_308 are declared apart from the rest, but both loaders assign them just like the
	 * other fields.
	 */
	public static String t_307;
	public static String t_308;
	
	public static void LoadLatvianLanguage()
	{
		t_0="Nov\u0113lojums: ?ms";
		t_1="Sp\u0113l\u0113t\u0101ju saraksts";
		t_2="Pievienoties";
		t_3="Veidot sp\u0113li";
		t_4="Zole";
		t_5="Pievienoties";
		t_6="Atsl\u0113gties";
		t_7="Profils";
		t_8="Sp\u0113les galds";
		t_9="\u010cats";
		t_10="Uzst\u0101d\u012bjumi";
		t_11="Iesp\u0113jas";
		t_12="Sakaru p\u0101rbaude";
		t_13="Draugi";
		t_14="Sp\u0113l\u0113t\u0101ji";
		t_15="LogOff";
		t_16="Izsl\u0113gt";
		t_17="Atcelt";
		t_18="Apstiprin\u0101jums";
		t_19="Izsl\u0113gt programmu?";
		t_20="Piesl\u0113gties?";
		t_21="Br\u012bdin\u0101jums!";
		t_22="Zoles servera atbilde:";
		// The leading spaces and the trailing colon-space are part of the value, so text joined to
		// it keeps that spacing. The Russian loader keeps the same spacing.
		t_23="  Lielajam: ";
		t_24="KP:";
		t_25="KP:";
		t_26="Neizdev\u0101s nos\u016bt\u012bt datus!";
		// The \n sequences put line breaks inside the stored text, so it spans several lines
		// wherever it is displayed.
		t_27="Zoles serveris ilgi klus\u0113!\n\nSpied [P\u0101rstart\u0113t] un m\u0113\u0123ini atjaunot savienojumu piesl\u0113dzoties pa jaunam!\n\nIev\u0113ro: visbie\u017e\u0101kais iemesls savienojuma zudumam ir v\u0101ji sakari vai tehniskas probl\u0113mas ar mobilo ier\u012bci!";
		t_28="Neizdodas sa\u0146emt datus!";
		t_29="Nov\u0113lojums: ";
		t_30="ms";
		t_31="Izsl\u0113gt programmu?";
		t_32="Pievienoties";
		t_33="Atpaka\u013c";
		t_34="Zole Cardroom.example";
		t_35="Veidot sp\u0113li [";
		t_36="]";
		t_37="Zole Cardroom.example";
		t_38="Zudis savienojums ar serveri\n";
		t_39="Atpaka\u013c";
		t_40="P\u0101rstart\u0113t";
		t_41="Galds";
		t_42="Atpaka\u013c";
		t_43="Pa\u0146emt";
		t_44="Atpaka\u013c";
		t_45="Zole Cardroom.example";
		t_46="Zole Cardroom.example";
		t_47="Zole Cardroom.example";
		t_48="Zole Cardroom.example";
		t_49="Nov\u0113lojums: ?ms";
		t_50="Niks: ";
		t_51="Reitings: ";
		t_52="Abon\u0113ts[";
		t_53="Z";
		t_54="VIP";
		t_55="M";
		t_56="]: ";
		t_57="Sa\u0146emts: ";
		t_58=" (KB)";
		t_59="S\u016bt\u012bts: ";
		t_60=" (KB)";
		t_61="Sp\u0113l\u0113t\u0101ji online: ";
		t_62="Displejs: ";
		t_63="x";
		t_64="Br\u012bva atmi\u0146a: ";
		t_65="Visa atmi\u0146a: ";
		t_66="Laiks: ";
		t_67="Pu:";
		t_68="Pu:";
		t_69="Reitings";
		t_70="Saraksts/Pievienot";
		t_71="Atpaka\u013c";
		t_72="Atpaka\u013c";
		t_73="Jauns";
		t_74="Dz\u0113st";
		t_75="Pievienot";
		t_76="Atcelt";
		t_77="Drauga niks";
		// Both loaders set some fields to the empty string rather than leaving them out, for
		// example this one, the odd fields t_171 to t_181 and the odd fields t_213 to t_223. Once
		// either loader has run, these fields are non-null.
		t_78="";
		t_79="Draugi";
		t_80="Visu draugu saraksts";
		t_81="Draugi";
		t_82="Ien\u0101ca: ";
		t_83="Draugi";
		t_84="Draugi tie\u0161saist\u0113: ";
		t_85="Draugi: ";
		t_86=" (";
		t_87=")";
		t_88="Visu draugu saraksts";
		t_89="Visu draugu saraksts";
		// Several neighbouring fields hold identical text but are assigned one by one, so each can
		// be changed without affecting the others.
		t_90="Visu draugu saraksts";
		t_91="Visu draugu saraksts";
		t_92="Izvelies kuru draugu dz\u0113st";
		t_93="Visu draugu saraksts";
		t_94="Gatavojasmies sutit ar HTML";
		t_95="1BaseEncoders nofeiloja ";
		t_96="1BaseEncoders nofeiloja ";
		t_97="Beidzam Exception OPEN !";
		t_98="Beidzam Exception OPEN !";
		t_99="Taisam savienojumu!";
		t_100="S\u016btam piepras\u012bjumu!";
		t_101="Gatavojamies las\u012bt!";
		t_102="Beidzam IOException On OPEN !";
		t_103="Veiksm\u012bgi dati nos\u016bt\u012bti! ";
		t_104="Gaidam atbildi!";
		t_105="Lasam atbildi!";
		t_106="Atbilde sa\u0146emta!";
		t_107="Beidzam piesl\u0113g\u0161anos!";
		t_108="Beidzam ";
		t_109="UnsupportedEncodingException!";
		t_110="Beidzam IOException!";
		t_111="Tu nedevi at\u013cauju piesl\u0113gties internetam!";
		t_112="!";
		t_113="[1] Piesl\u0113dzos internetam...\n";
		t_114="Kaut kas nesan\u0101k, katram gad\u012bjumam uzgaidi 20 sekundes!";
		t_115="Izskat\u0101s ka nevar piesl\u0113gties Internetam, p\u0101rbaudi vai tavai ier\u012bcei ir piek\u013cuve Internetam un vai piek\u013cuvi tam neblo\u0137\u0113 k\u0101da aplik\u0101cija!";
		t_116="[!] Nepareizs niks vai parole! Lieto to pa\u0161u niku un paroli ar ko piesl\u0113dzies caur play.cardroom.example!\n";
		t_117="[!] Kaut kas nesan\u0101ca (dro\u0161\u012bbas p\u0113c uzgaidi v\u0113l 20 sekundes) - p\u0101rbaudi paroli un niku, ja vajag atjauno mobil\u0101s zoles versiju, m\u0113\u0123ini re\u0123istr\u0113t jaunu niku vai vienk\u0101r\u0161i piesl\u0113gties mazliet v\u0113l\u0101k, ja nekas nepal\u012bdz, tad raksti support@cardroom.example\n";
		t_118="Nevar piesl\u0113gties sp\u0113lei :(";
		t_119="Veidojam savienojumu ar serveri";
		t_120="Min\u016bti nevar  ";
		t_121="sagaid\u012bt atbildi :(";
		t_122="Mekl\u0113jam serveri!";
		t_123="Serveri atrad\u0101m";
		t_124="Gatavojamies piesl\u0113gties";
		t_125="Soketu neizdev\u0101s izveidot";
		t_126="Prov\u0113jam HTML konekcijas";
		t_127="Soketu neizdev\u0101s izveidto";
		t_128="Lietosim HTML konekcijas";
		t_129="Gatavojam savienojumu";
		t_130="Iziet";
		t_131="Atpaka\u013c";
		t_132="Izv\u0113lne";
		t_133="Izv\u0113lne";
		t_134="\u010cats";
		t_135="Atmest";
		t_136="Iesp\u0113jas";
		t_137="Veidot sp\u0113li";
		t_138="Atsl\u0113gties";
		t_139="\u0145emt";
		t_140="Gar\u0101m";
		t_141="Zole";
		t_142="Maz\u0101 zole";
		t_143="\u010cats!";
		t_144="Sakaru p\u0101rbaude";
		t_145="\u010dats";
		t_146="Draugs";
		t_147="Atpaka\u013c";
		t_148="Atpaka\u013c";
		t_149="Atpaka\u013c";
		t_150="Atpaka\u013c";
		t_151="Atpaka\u013c";
		t_152="Atpaka\u013c";
		t_153="Labi";
		t_154="Atpaka\u013c";
		t_155="Atpaka\u013c";
		t_156="Atpaka\u013c";
		t_157="Labi";
		t_158="Piesl\u0113gties";
		t_159="Abon\u0113t ar SMS";
		t_160="Re\u0123istr\u0113ties";
		t_161="Re\u0123istr\u0113ties";
		t_162="Iziet";
		t_163="Zole Cardroom.example";
		t_164="Re\u0123istr\u0113ties Cardroom.example";
		t_165="Br\u012bdi uzgaidiet!!!";
		t_166="Iziet";
		t_167="Iziet";
		t_168="Atpaka\u013c";
		t_169="Login";
		t_170="V\u0101rds:";
		t_171="";
		t_172="Parole:";
		t_173="";
		t_174="V\u0101rds:";
		t_175="";
		t_176="Parole:";
		t_177="";
		t_178="Parole (atk\u0101rtot):";
		t_179="";
		t_180="E-pasts:";
		t_181="";
		t_182="\u010cats";
		t_183="Reitings";
		t_184="jebk\u0101ds";
		t_185="Zole";
		t_186="Galdi\u0146\u0161";
		t_187="Maz\u0101";
		t_188="\u0160erp\u0101";
		t_189="HTTP savienojums";
		t_190="ska\u0146a";
		t_191="uztur\u0113t gaismu";
		t_192="inform\u0113t par zi\u0146u";
		t_193="publiskais \u010dats";
		t_194="g\u0101jiena ska\u0146a";
		t_195="K\u0101r\u0161u izm\u0113rs";
		t_196="mazs";
		t_197="vid\u0113js";
		t_198="liels";
		t_199="\u013coti liels";
		t_200="milz\u012bgs";
		t_201="Galdi\u0146a izskats";
		t_202="tum\u0161i za\u013c\u0161";
		t_203="tum\u0161s";
		t_204="gai\u0161s";
		t_205="za\u013c\u0161";
		t_206="Galdi\u0146a teksta izm\u0113rs";
		t_207="mazs";
		t_208="vid\u0113js";
		t_209="liels";
		t_210="Uzman\u012bbu!";
		t_211="Autoriz\u0113jos";
		t_212="Uzst\u0101d\u012bjumi";
		t_213="";
		t_214="Piesl\u0113gties Zolei";
		t_215="";
		t_216="Abon\u0113t ar SMS";
		t_217="";
		t_218="Iziet";
		t_219="";
		t_220="Re\u0123istr\u0113ties";
		t_221="";
		t_222="Re\u0123istr\u0113ties";
		t_223="";
		t_224="Atpaka\u013c";
		// The value starts with a line break and ends right after its last letter, so anything
		// appended to it follows with no separator.
		t_225="\n\u00a9 Example Games v";
		t_226="Nav abonementa, bet neizdev\u0101s sa\u0146emt abonementa pas\u016bt\u012b\u0161anas parametrus no servera!";
		t_227="Nav abonementa, bet neizdev\u0101s sa\u0146emt abonementa pas\u016bt\u012b\u0161anas parametrus no servera!";
		t_228="Ier\u012bcei nav pieejas Internetam, vai Cardroom gu\u013c!";
		t_229="V\u0101rds";
		t_230="Parole";
		t_231=" dr\u012bkst satur\u0113t tikai standarta lat\u012b\u0146u alfab\u0113ta burtus un ciparus, k\u0101 ar\u012b simbolus . _ ";
		t_232="Nevar piesl\u0113gties";
		t_233="Nav p\u0113d\u0113j\u0101 versija: ";
		t_234="Nav ievad\u012bts niks!";
		t_235="Nav \u0161ads sp\u0113l\u0113t\u0101js!";
		t_236="Nevar izveidot sp\u0113l\u0113t\u0101ju...";
		t_237="M\u0113\u0123ini ielogoties bez .cardroom galotnes, vai caur nika e-pastu!";
		t_238="Nav ievad\u012bta parole!";
		t_239="Parole nepareiza!";
		t_240="Sp\u0113l\u0113t\u0101js jau iek\u0161\u0101...";
		t_241="Blo\u0137\u0113ts";
		t_242="J\u0101b\u016bt vismaz 1000 partij\u0101m...";
		t_243="Reitingam j\u0101b\u016bt vismaz 1000...";
		t_244="Partiju skaitam j\u0101b\u016bt vismaz 5";
		t_245="Zudis savienojums ar serveri\n";
		t_246="Piesl\u0113dzos... br\u012bdi uzgaidiet!";
		t_247="\u0145emt";
		t_248="Gar\u0101m";
		t_249="Zole";
		t_250="Maz\u0101 zole";
		t_251="Ar galdi\u0146u";
		t_252="Padoties";
		t_253="sp\u0113l\u0113 k\u0101 lielais";
		t_254="lai\u017e gar\u0101m";
		t_255="sp\u0113l\u0113 zoli";
		t_256="sp\u0113l\u0113 mazo zoli";
		t_257="--- Visi palaida gar\u0101m: sp\u0113l\u0113jam galdi\u0146u !";
		t_258="--- Visi palaida gar\u0101m: kop\u0113j\u0101 pule !";
		t_259="lielais";
		t_260="mazais";
		t_261="zole";
		t_262="maz\u0101 zole";
		t_263="Lielais uzvar !";
		t_264="Mazajiem ja\u0146i !";
		t_265="Mazajiem bezsti\u0137is !";
		t_266="Lielais zaud\u0113 !";
		t_267="Lielajam ja\u0146i !";
		t_268="Lielajam bezsti\u0137is !";
		t_269="zaud\u0113ja galdi\u0146u !";
		t_270="vinn\u0113ja galdi\u0146u !";
		t_271="Galdi\u0146\u0161 zaud\u0113ja !";
		t_272="atsl\u0113dz\u0101s !";
		t_273="Lielais uzvar zol\u0113 !";
		t_274="Mazajiem ja\u0146i zol\u0113 !";
		t_275="Mazajiem bezsti\u0137is zol\u0113 !";
		t_276="Lielais zaud\u0113 zol\u0113 !";
		t_277="Lielajam ja\u0146i zol\u0113 !";
		t_278="Lielajam bezsti\u0137is zol\u0113 !";
		t_279="Zaud\u0113ta maz\u0101 zole !";
		t_280="Vinn\u0113ta maz\u0101 zole !";
		t_281="K\u0101rtis iepriek\u0161\u0113j\u0101 partij\u0101";
		t_282="Atmest k\u0101rtis";
		t_283="G\u0101jiens";
		t_284="Izv\u0113las";
		t_285="Norok k\u0101rtis";
		t_286="Lai turpin\u0101tu spied uz galdi\u0146a!";
		t_287="Gaidam zol\u0113t\u0101jus...";
		t_288="Nebremz\u0113 !";
		t_289="Gaidu kam\u0113r aizv\u0113rsies iepriek\u0161\u0113jais piepras\u012bjums...\n";
		t_290="\nNeizdev\u0101s piesl\u0113gties Serverim: ";
		t_291="Zole: izv\u0113lies valodu";
		// t_292 and t_293 keep the same literal whichever language is active, because only this
		// loader writes them.
		t_292="Latvie\u0161u [LV]";
		t_293="\u0420\u0443\u0441\u0441\u043A\u0438\u0439 [RU]";
		t_294="Valodu v\u0113l\u0101k var main\u012bt uzst\u0101dijumos!";
		t_295="Main\u012bt valodu";
		t_296="Valodai nepiecie\u0161ama p\u0101rstart\u0113\u0161ana!";
		t_297="J\u0101";
		t_298="N\u0113";
		t_299="P\u0113d\u0113j\u0101";
		t_300="Veidojam savienojumu...";
		// The escaped \" makes the stored text end with a double-quote character.
		t_301="Tevis izv\u0113l\u0113tais k\u0101r\u0161u izm\u0113rs var\u0113tu b\u016bt par lielu tavam ekr\u0101nam! Ieteicams lietot izm\u0113ru \"";
		t_302="mazs";
		t_303="vid\u0113js";
		t_304="liels";
		t_305="\u013coti liels";
		t_306="milz\u012bgs";
		t_307="Sl\u0113gta sp\u0113le:";
		t_308="VIP reitings: ";
	}
	
	/**
	 * Assigns t_0 to t_290 and t_295 to t_308 but skips t_291 to t_294. The skipped fields keep
	 * their earlier values: null on a fresh start, or the Latvian texts if LoadLatvianLanguage ran
	 * before. Like the Latvian loader it leaves CurrentLanguage unchanged. Because CMD_LATVIAN and
	 * CMD_RUSSIAN read t_292 and t_293 at construction, an A_lng created after only this loader
	 * receives null labels.
	 */
	public static void LoadRussianLanguage()
	{
		t_0="\u0417\u0430\u0434\u0435\u0440\u0436\u043A\u0430: ?ms";
		t_1="\u0421\u043F\u0438\u0441\u043E\u043A \u0438\u0433\u0440\u043E\u043A\u043E\u0432";
		t_2="\u041F\u0440\u0438\u0441\u043E\u0435\u0434\u0438\u043D\u0438\u0442\u044C\u0441\u044F";
		t_3="\u0421\u043E\u0437\u0434\u0430\u0442\u044C \u0438\u0433\u0440\u0443";
		t_4="\u0417\u043E\u043B\u0435";
		t_5="\u041F\u0440\u0438\u0441\u043E\u0435\u0434\u0438\u043D\u0438\u0442\u044C\u0441\u044F";
		t_6="\u041E\u0442\u043A\u043B\u044E\u0447\u0438\u0442\u044C\u0441\u044F";
		t_7="\u041F\u0440\u043E\u0444\u0438\u043B\u044C";
		t_8="\u0418\u0433\u0440\u043E\u0432\u043E\u0439 \u0441\u0442\u043E\u043B";
		t_9="\u0427\u0430\u0442";
		t_10="\u041D\u0430\u0441\u0442\u0440\u043E\u0439\u043A\u0438";
		t_11="\u041E\u043F\u0446\u0438\u0438";
		t_12="\u041F\u0440\u043E\u0432\u0435\u0440\u043A\u0430 \u0441\u0432\u044F\u0437\u0438";
		t_13="\u041A\u043E\u043D\u0442\u0430\u043A\u0442\u044B";
		t_14="\u0418\u0433\u0440\u043E\u043A\u0438";
		t_15="\u0412\u044B\u0439\u0442\u0438";
		t_16="\u0412\u044B\u043A\u043B\u044E\u0447\u0438\u0442\u044C";
		t_17="\u041E\u0442\u043C\u0435\u043D\u0438\u0442\u044C";
		t_18="\u041F\u043E\u0434\u0442\u0432\u0435\u0440\u0436\u0434\u0435\u043D\u0438\u0435";
		t_19="\u0412\u044B\u043A\u043B\u044E\u0447\u0438\u0442\u044C \u043F\u0440\u043E\u0433\u0440\u0430\u043C\u043C\u0443?";
		t_20="\u041F\u0440\u0438\u0441\u043E\u0435\u0434\u0438\u043D\u0438\u0442\u044C\u0441\u044F?";
		t_21="\u0412\u043D\u0438\u043C\u0430\u043D\u0438\u0435!";
		t_22="\u041E\u0442\u0432\u0435\u0442 \u0441\u0435\u0440\u0432\u0435\u0440\u0430:";
		t_23="  \u0411\u043E\u043B\u044C\u0448\u043E\u043C\u0443: ";
		t_24="\u041E\u041F:";
		t_25="\u041E\u041F:";
		t_26="\u041D\u0435 \u0443\u0434\u0430\u043B\u043E\u0441\u044C \u043E\u0442\u043F\u0440\u0430\u0432\u0438\u0442\u044C \u0434\u0430\u043D\u043D\u044B\u0435!";
		t_27="\u0421\u0435\u0440\u0432\u0435\u0440 \u0434\u043E\u043B\u0433\u043E \u043C\u043E\u043B\u0447\u0438\u0442!\n\n\u041D\u0430\u0436\u043C\u0438\u0442\u0435 [\u041F\u0435\u0440\u0435\u0437\u0430\u0433\u0440\u0443\u0437\u043A\u0430] \u0438 \u043F\u043E\u043F\u0440\u043E\u0431\u0443\u0439\u0442\u0435 \u043F\u043E\u0434\u043A\u043B\u044E\u0447\u0438\u0442\u044C\u0441\u044F \u0437\u0430\u043D\u043E\u0432\u043E!\n\n";
		t_28="\u041D\u0435 \u0443\u0434\u0430\u0435\u0442\u0441\u044F \u043F\u043E\u043B\u0443\u0447\u0438\u0442\u044C \u0434\u0430\u043D\u043D\u044B\u0435!";
		t_29="\u0417\u0430\u0434\u0435\u0440\u0436\u043A\u0430: ";
		t_30="ms";
		t_31="\u0412\u044B\u043A\u043B\u044E\u0447\u0438\u0442\u044C \u043F\u0440\u043E\u0433\u0440\u0430\u043C\u043C\u0443?";
		t_32="\u041F\u0440\u0438\u0441\u043E\u0435\u0434\u0438\u043D\u0438\u0442\u044C\u0441\u044F";
		t_33="\u041D\u0430\u0437\u0430\u0434";
		t_34="\u0417\u043E\u043B\u0435 Cardroom.example";
		t_35="\u0421\u0434\u0435\u043B\u0430\u0442\u044C \u0438\u0433\u0440\u0443 [";
		t_36="]";
		t_37="\u0417\u043E\u043B\u0435 Cardroom.example";
		t_38="\u041F\u043E\u0442\u0435\u0440\u044F\u043D\u043E \u0441\u043E\u0435\u0434\u0438\u043D\u0435\u043D\u0438\u0435 \u0441 \u0441\u0435\u0440\u0432\u0435\u0440\u043E\u043C\n";
		t_39="\u041D\u0430\u0437\u0430\u0434";
		t_40="\u041F\u0435\u0440\u0435\u0437\u0430\u0433\u0440\u0443\u0437\u043A\u0430";
		t_41="\u0421\u0442\u043E\u043B";
		t_42="\u041D\u0430\u0437\u0430\u0434";
		t_43="\u0412\u0437\u044F\u0442\u044C";
		t_44="\u041D\u0430\u0437\u0430\u0434";
		t_45="\u0417\u043E\u043B\u0435 Cardroom.example";
		t_46="\u0417\u043E\u043B\u0435 Cardroom.example";
		t_47="\u0417\u043E\u043B\u0435 Cardroom.example";
		t_48="\u0417\u043E\u043B\u0435 Cardroom.example";
		t_49="\u0417\u0430\u0434\u0435\u0440\u0436\u043A\u0430: ?ms";
		t_50="\u041D\u0438\u043A: ";
		t_51="\u0420\u0435\u0439\u0442\u0438\u043D\u0433: ";
		t_52="\u0410\u0431\u043E\u043D\u0435\u043C\u0435\u043D\u0442[";
		t_53="Z";
		t_54="VIP";
		t_55="M";
		t_56="]: ";
		t_57="\u041F\u043E\u043B\u0443\u0447\u0435\u043D\u043E: ";
		t_58=" (KB)";
		t_59="\u041E\u0442\u043F\u0440\u0430\u0432\u043B\u0435\u043D\u043E: ";
		t_60=" (KB)";
		t_61="\u0418\u0433\u0440\u043E\u043A\u043E\u0432 \u043E\u043D\u043B\u0430\u0439\u043D: ";
		t_62="\u0414\u0438\u0441\u043F\u043B\u0435\u0439: ";
		t_63="x";
		t_64="\u0421\u0432\u043E\u0431\u043E\u0434\u043D\u0430\u044F \u043F\u0430\u043C\u044F\u0442\u044C: ";
		t_65="\u0412\u0441\u044F \u043F\u0430\u043C\u044F\u0442\u044C: ";
		t_66="\u0412\u0440\u0435\u043C\u044F: ";
		t_67="\u041F\u0443:";
		t_68="\u041F\u0443:";
		t_69="\u0420\u0435\u0439\u0442\u0438\u043D\u0433";
		t_70="\u0421\u043F\u0438\u0441\u043E\u043A/\u0414\u043E\u0431\u0430\u0432\u0438\u0442\u044C";
		t_71="\u041D\u0430\u0437\u0430\u0434";
		t_72="\u041D\u0430\u0437\u0430\u0434";
		t_73="\u041D\u043E\u0432\u044B\u0439";
		t_74="\u0423\u0434\u0430\u043B\u0438\u0442\u044C";
		t_75="\u0414\u043E\u0431\u0430\u0432\u0438\u0442\u044C";
		t_76="\u041E\u0442\u043C\u0435\u043D\u0438\u0442\u044C";
		t_77="\u041D\u0438\u043A \u043A\u043E\u043D\u0442\u0430\u043A\u0442\u0430";
		t_78="";
		t_79="\u041A\u043E\u043D\u0442\u0430\u043A\u0442\u044B";
		t_80="\u0421\u043F\u0438\u0441\u043E\u043A \u0432\u0441\u0435\u0445 \u043A\u043E\u043D\u0442\u0430\u043A\u0442\u043E\u0432";
		t_81="\u041A\u043E\u043D\u0442\u0430\u043A\u0442\u044B";
		t_82="\u0412\u043E\u0448\u0435\u043B: ";
		t_83="\u041A\u043E\u043D\u0442\u0430\u043A\u0442\u044B";
		t_84="\u041A\u043E\u043D\u0442\u0430\u043A\u0442\u044B \u0432 \u043E\u043D\u043B\u0430\u0439\u043D: ";
		t_85="\u041A\u043E\u043D\u0442\u0430\u043A\u0442\u044B: ";
		t_86=" (";
		t_87=")";
		t_88="\u0421\u043F\u0438\u0441\u043E\u043A \u0432\u0441\u0435\u0445 \u043A\u043E\u043D\u0442\u0430\u043A\u0442\u043E\u0432";
		t_89="\u0421\u043F\u0438\u0441\u043E\u043A \u0432\u0441\u0435\u0445 \u043A\u043E\u043D\u0442\u0430\u043A\u0442\u043E\u0432";
		t_90="\u0421\u043F\u0438\u0441\u043E\u043A \u0432\u0441\u0435\u0445 \u043A\u043E\u043D\u0442\u0430\u043A\u0442\u043E\u0432";
		t_91="\u0421\u043F\u0438\u0441\u043E\u043A \u0432\u0441\u0435\u0445 \u043A\u043E\u043D\u0442\u0430\u043A\u0442\u043E\u0432";
		t_92="\u0412\u044B\u0431\u0435\u0440\u0438 \u043A\u043E\u043D\u0442\u0430\u043A\u0442\u0430 \u0434\u043B\u044F \u0443\u0434\u0430\u043B\u0435\u043D\u0438\u0438";
		t_93="\u0421\u043F\u0438\u0441\u043E\u043A \u0432\u0441\u0435\u0445 \u043A\u043E\u043D\u0442\u0430\u043A\u0442\u043E\u0432";
		t_94="\u0421\u043E\u0431\u0438\u0440\u0430\u0435\u043C\u0441\u044F \u043E\u0442\u043F\u0440\u0430\u0432\u043B\u044F\u0442\u044C \u0441 HTML";
		t_95="1BaseEncoders failed ";
		t_96="1BaseEncoders failed ";
		t_97="\u0417\u0430\u043A\u0440\u044B\u0432\u0430\u0435\u043C Exception OPEN !";
		t_98="\u0417\u0430\u043A\u0440\u044B\u0432\u0430\u0435\u043C Exception OPEN !";
		t_99="\u0421\u043E\u0437\u0434\u0430\u0435\u043C \u0441\u0432\u044F\u0437\u044C!";
		t_100="\u041F\u043E\u0441\u044B\u043B\u0430\u0435\u043C \u0437\u0430\u043F\u0440\u043E\u0441!";
		t_101="\u0413\u043E\u0442\u043E\u0432\u0438\u043C\u0441\u044F \u0447\u0438\u0442\u0430\u0442\u044C!";
		t_102="\u0417\u0430\u043A\u0440\u044B\u0432\u0430\u0435\u043C IOException On OPEN !";
		t_103="\u0414\u0430\u043D\u043D\u044B\u0435 \u043E\u0442\u043F\u0440\u0430\u0432\u043B\u0435\u043D\u044B! ";
		t_104="\u0416\u0434\u0435\u043C \u043E\u0442\u0432\u0435\u0442\u0430!";
		t_105="\u0427\u0438\u0442\u0430\u0435\u043C \u043E\u0442\u0432\u0435\u0442!";
		t_106="\u041E\u0442\u0432\u0435\u0442 \u043F\u043E\u043B\u0443\u0447\u0435\u043D!";
		t_107="\u0417\u0430\u043A\u0430\u043D\u0447\u0438\u0432\u0430\u0435\u043C \u0437\u0430\u043F\u0440\u043E\u0441!";
		t_108="\u0417\u0430\u043A\u0430\u043D\u0447\u0438\u0432\u0430\u0435\u043C ";
		t_109="UnsupportedEncodingException!";
		t_110="\u0417\u0430\u043A\u0430\u043D\u0447\u0438\u0432\u0430\u0435\u043C IOException!";
		t_111="\u0412\u044B \u043D\u0435 \u0434\u0430\u043B\u0438 \u0440\u0430\u0437\u0440\u0435\u0448\u0435\u043D\u0438\u044F \u043D\u0430 \u043F\u043E\u0434\u043A\u043B\u044E\u0447\u0435\u043D\u0438\u0435 \u043A \u0441\u0435\u0442\u0438!";
		t_112="!";
		t_113="[1] \u041F\u043E\u0434\u043A\u043B\u044E\u0447\u0435\u043D\u0438\u0435 \u043A \u0441\u0435\u0442\u0438...\n";
		t_114="\u0427\u0442\u043E-\u0442\u043E \u043D\u0435 \u0440\u0430\u0431\u043E\u0442\u0430\u0435\u0442, \u043F\u043E\u0434\u043E\u0436\u0434\u0438\u0442\u0435 20 \u0441\u0435\u043A\u0443\u043D\u0434 \u043D\u0430 \u0432\u0441\u044F\u043A\u0438\u0439 \u0441\u043B\u0443\u0447\u0430\u0439!";
		t_115="\u041F\u043E\u0445\u043E\u0436\u0435, \u0447\u0442\u043E \u043D\u0435 \u043C\u043E\u0436\u0435\u043C \u043F\u043E\u0434\u043A\u043B\u044E\u0447\u0438\u0442\u044C\u0441\u044F \u043A \u0418\u043D\u0442\u0435\u0440\u043D\u0435\u0442\u0443, \u043F\u0440\u043E\u0432\u0435\u0440\u0442\u0435, - \u0438\u043C\u0435\u0435\u0442 \u043B\u0438 \u0432\u0430\u0448\u0435 \u0443\u0441\u0442\u0440\u043E\u0439\u0441\u0442\u0432\u043E \u0434\u043E\u0441\u0442\u0443\u043F\u0430 \u043A \u0441\u0435\u0442\u0438 \u0438 \u043D\u0435 \u0431\u043B\u043E\u043A\u0438\u0440\u0443\u0435\u0442 \u043B\u0438 \u0434\u043E\u0441\u0442\u0443\u043F \u043D\u0435\u043A\u043E\u0435 \u043F\u0440\u0438\u043B\u043E\u0436\u0435\u043D\u0438\u0435!";
		t_116="[!] \u041D\u0435\u043F\u0440\u0430\u0432\u0438\u043B\u044C\u043D\u044B\u0439 \u043D\u0438\u043A \u0438\u043B\u0438 \u043F\u0430\u0440\u043E\u043B\u044C! \u0418\u0441\u043F\u043E\u043B\u044C\u0437\u0443\u0439\u0442\u0435 \u0442\u043E\u0442 \u0436\u0435 \u043B\u043E\u0433\u0438\u043D \u0438 \u043F\u0430\u0440\u043E\u043B\u044C \u043A\u0430\u043A \u0434\u043B\u044F \u0432\u0445\u043E\u0434\u0430 \u0432 www.cardroom.example!\n";
		t_117="[!] \u0427\u0442\u043E-\u0442\u043E \u043D\u0435 \u043F\u043E\u043B\u0443\u0447\u0438\u043B\u043E\u0441\u044C (\u043D\u043E \u043F\u043E\u0434\u043E\u0436\u0434\u0438\u0442\u0435 \u0435\u0449\u0435 20 \u0441\u0435\u043A\u0443\u043D\u0434) - \u043F\u0440\u043E\u0432\u0435\u0440\u0442\u0435 \u043F\u0430\u0440\u043E\u043B\u044C \u0438 \u0438\u043C\u044F, \u043F\u0440\u0438 \u043D\u0435\u043E\u0431\u0445\u043E\u0434\u0438\u043C\u043E\u0441\u0442\u0438 \u043F\u0435\u0440\u0435\u0443\u0441\u0442\u0430\u043D\u043E\u0432\u0438\u0442\u0435 \u043C\u043E\u0431\u0438\u043B\u044C\u043D\u043E\u0435 \u043F\u0440\u0438\u043B\u043E\u0436\u0435\u043D\u0438\u0435, \u043F\u043E\u043F\u0440\u043E\u0431\u0443\u0439\u0442\u0435 \u0437\u0430\u0440\u0435\u0433\u0438\u0441\u0442\u0440\u0438\u0440\u043E\u0432\u0430\u0442\u044C \u043D\u043E\u0432\u044B\u0439 \u043D\u0438\u043A, \u0438\u043B\u0438 \u043F\u0440\u043E\u0441\u0442\u043E \u043F\u043E\u0434\u043A\u043B\u044E\u0447\u0438\u0442\u044C \u0447\u0443\u0442\u044C \u043F\u043E\u0437\u0436\u0435, \u0435\u0441\u043B\u0438 \u043D\u0438\u0447\u0435\u0433\u043E \u043D\u0435 \u043F\u043E\u043C\u043E\u0433\u0430\u0435\u0442, \u0442\u043E \u043F\u0438\u0448\u0438\u0442\u0435 support@cardroom.example\n";
		t_118="\u041D\u0435 \u0443\u0434\u0430\u043B\u043E\u0441\u044C \u043F\u043E\u0434\u043A\u043B\u044E\u0447\u0438\u0442\u044C\u0441\u044F \u043A \u0438\u0433\u0440\u0435 :(";
		t_119="\u0423\u0441\u0442\u0430\u043D\u043E\u0432\u043B\u0435\u043D\u0438\u0435 \u0441\u043E\u0435\u0434\u0438\u043D\u0435\u043D\u0438\u044F \u0441 \u0441\u0435\u0440\u0432\u0435\u0440\u043E\u043C";
		t_120="\u041D\u0435\u0442 \u043E\u0442\u0432\u0435\u0442\u0430  ";
		t_121="\u0432 \u0442\u0435\u0447\u0435\u043D\u0438\u0435 \u043C\u0438\u043D\u0443\u0442\u044B :(";
		t_122="\u0418\u0449\u0435\u043C \u0441\u0435\u0440\u0432\u0435\u0440!";
		t_123="\u041D\u0430\u0448\u043B\u0438 \u0441\u0435\u0440\u0432\u0435\u0440";
		t_124="\u0413\u043E\u0442\u043E\u0432\u0438\u043C\u0441\u044F \u043F\u043E\u0434\u043A\u043B\u044E\u0447\u0438\u0442\u044C\u0441\u044F";
		t_125="\u041D\u0435 \u0443\u0434\u0430\u043B\u043E\u0441\u044C \u0441\u043E\u0437\u0434\u0430\u0442\u044C socket";
		t_126="\u041F\u043E\u043F\u044B\u0442\u043A\u0430 \u0441\u043E\u0435\u0434\u0438\u043D\u0435\u043D\u0438\u0435 HTML";
		t_127="\u041D\u0435 \u0443\u0434\u0430\u043B\u043E\u0441\u044C \u0441\u043E\u0437\u0434\u0430\u0442\u044C socket";
		t_128="\u0411\u0443\u0434\u0435\u043C \u0438\u0437\u043F\u043E\u043B\u0437\u043E\u0432\u0430\u0442 HTML \u043F\u043E\u0434\u043A\u043B\u044E\u0447\u0435\u043D\u0438\u0435";
		t_129="\u0413\u043E\u0442\u043E\u0432\u0438\u043C \u0441\u043E\u0435\u0434\u0438\u043D\u0435\u043D\u0438\u0435";
		t_130="\u0412\u044B\u0445\u043E\u0434";
		t_131="\u041D\u0430\u0437\u0430\u0434";
		t_132="\u041C\u0435\u043D\u044E";
		t_133="\u041C\u0435\u043D\u044E";
		t_134="\u0427\u0430\u0442";
		t_135="\u041E\u0442\u0431\u0440\u043E\u0441\u0438\u0442\u044C";
		t_136="\u041E\u043F\u0446\u0438\u0438";
		t_137="\u0421\u043E\u0437\u0434\u0430\u0442\u044C \u0438\u0433\u0440\u0443";
		t_138="\u041E\u0442\u043A\u043B\u044E\u0447\u0438\u0442\u044C\u0441\u044F";
		t_139="\u0411\u0435\u0440\u0443";
		t_140="\u041F\u0430\u0441";
		t_141="\u0417\u043E\u043B\u0435";
		t_142="\u041C\u0430\u043B\u0430\u044F \u0417\u043E\u043B\u0435";
		t_143="\u0427\u0430\u0442!";
		t_144="\u041F\u0440\u043E\u0432\u0435\u0440\u043A\u0430 \u0441\u043E\u0435\u0434\u0438\u043D\u0435\u043D\u0438\u0435";
		t_145="\u0447\u0430\u0442";
		t_146="\u041A\u043E\u043D\u0442\u0430\u043A\u0442";
		t_147="\u041D\u0430\u0437\u0430\u0434";
		t_148="\u041D\u0430\u0437\u0430\u0434";
		t_149="\u041D\u0430\u0437\u0430\u0434";
		t_150="\u041D\u0430\u0437\u0430\u0434";
		t_151="\u041D\u0430\u0437\u0430\u0434";
		t_152="\u041D\u0430\u0437\u0430\u0434";
		t_153="OK";
		t_154="\u041D\u0430\u0437\u0430\u0434";
		t_155="\u041D\u0430\u0437\u0430\u0434";
		t_156="\u041D\u0430\u0437\u0430\u0434";
		t_157="OK";
		t_158="\u041F\u043E\u0434\u043A\u043B\u044E\u0447\u0438\u0442\u044C\u0441\u044F";
		t_159="\u0410\u0431\u043E\u043D\u0438\u0440\u043E\u0432\u0430\u0442\u044C \u0441 \u0441\u043C\u0441";
		t_160="\u0420\u0435\u0433\u0438\u0441\u0442\u0440\u0430\u0446\u0438\u044F";
		t_161="\u0420\u0435\u0433\u0438\u0441\u0442\u0440\u0438\u0440\u043E\u0432\u0430\u0442\u044C\u0441\u044F";
		t_162="\u0412\u044B\u0445\u043E\u0434";
		t_163="\u0417\u043E\u043B\u0435 Cardroom.example";
		t_164="\u0420\u0435\u0433\u0438\u0441\u0442\u0440\u0430\u0446\u0438\u044F Cardroom.example";
		t_165="\u041D\u0435\u043C\u043D\u043E\u0433\u043E \u043F\u043E\u0434\u043E\u0436\u0434\u0438\u0442\u0435!!!";
		t_166="\u0412\u044B\u0445\u043E\u0434";
		t_167="\u0412\u044B\u0445\u043E\u0434";
		t_168="\u041D\u0430\u0437\u0430\u0434";
		t_169="\u041B\u043E\u0433\u0438\u043D";
		t_170="\u0418\u043C\u044F:";
		t_171="";
		t_172="\u041F\u0430\u0440\u043E\u043B\u044C:";
		t_173="";
		t_174="\u0418\u043C\u044F:";
		t_175="";
		t_176="\u041F\u0430\u0440\u043E\u043B\u044C:";
		t_177="";
		t_178="\u041F\u0430\u0440\u043E\u043B\u044C (\u043F\u043E\u0434\u0442\u0432\u0435\u0440\u0434\u0438\u0442\u044C):";
		t_179="";
		t_180="\u042D-\u043F\u043E\u0447\u0442\u0430:";
		t_181="";
		t_182="\u0427\u0430\u0442";
		t_183="\u0420\u0435\u0439\u0442\u0438\u043D\u0433";
		t_184="\u043B\u044E\u0431\u043E\u0439";
		t_185="\u0417\u043E\u043B\u0435";
		t_186="\u0421\u0442\u043E\u043B\u0438\u043A";
		t_187="\u041C\u0430\u043B\u0430\u044F \u0417\u043E\u043B\u0435";
		t_188="\u041E\u0441\u0442\u0440\u0430\u044F";
		t_189="\u0421\u043E\u0435\u0434\u0438\u043D\u0435\u043D\u0438\u0435 HTTP";
		t_190="\u0437\u0432\u0443\u043A";
		t_191="\u0434\u0435\u0440\u0436\u0430\u0442\u044C \u0441\u0432\u0435\u0442";
		t_192="\u0441\u043E\u043E\u0431\u0449\u0438\u0442\u044C \u043E \u0441\u043E\u043E\u0431\u0449\u0435\u043D\u0438\u0438";
		t_193="\u043F\u0443\u0431\u043B\u0438\u0447\u043D\u044B\u0439 \u0447\u0430\u0442";
		t_194="\u0437\u0432\u0443\u043A \u0445\u043E\u0434\u0430";
		t_195="\u0420\u0430\u0437\u043C\u0435\u0440 \u043A\u0430\u0440\u0442";
		t_196="\u043C\u0430\u043B\u044B\u0439";
		t_197="\u0441\u0440\u0435\u0434\u043D\u0438\u0439";
		t_198="\u0431\u043E\u043B\u044C\u0448\u043E\u0439";
		t_199="\u043E\u0447\u0435\u043D\u044C \u0431\u043E\u043B\u044C\u0448\u043E\u0439";
		t_200="\u043E\u0433\u0440\u043E\u043C\u043D\u044B\u0439";
		t_201="\u0412\u043D\u0435\u0448\u043D\u0438\u0439 \u0432\u0438\u0434";
		t_202="\u0442\u0435\u043C\u043D\u043E \u0437\u0435\u043B\u0435\u043D\u044B\u0439";
		t_203="\u0442\u0435\u043C\u043D\u044B\u0439";
		t_204="\u0441\u0432\u0435\u0442\u043B\u044B\u0439";
		t_205="\u0437\u0435\u043B\u0435\u043D\u044B\u0439";
		t_206="\u0420\u0430\u0437\u043C\u0435\u0440 \u0442\u0435\u043A\u0441\u0442\u0430/\u043A\u043D\u043E\u043F\u043E\u043A";
		t_207="\u043C\u0430\u043B\u044B\u0439";
		t_208="\u0441\u0440\u0435\u0434\u043D\u0438\u0439";
		t_209="\u0431\u043E\u043B\u044C\u0448\u043E\u0439";
		t_210="\u0412\u043D\u0438\u043C\u0430\u043D\u0438\u0435!";
		t_211="\u0410\u0432\u0442\u043E\u0440\u0438\u0437\u0430\u0446\u0438\u044F";
		t_212="\u041D\u0430\u0441\u0442\u0440\u043E\u0439\u043A\u0438";
		t_213="";
		t_214="\u041F\u043E\u0434\u043A\u043B\u044E\u0447\u0438\u0442\u044C\u0441\u044F";
		t_215="";
		t_216="\u0410\u0431\u043E\u043D\u0438\u0440\u043E\u0432\u0430\u0442\u044C \u0441 \u0441\u043C\u0441";
		t_217="";
		t_218="\u0412\u044B\u0445\u043E\u0434";
		t_219="";
		t_220="\u0420\u0435\u0433\u0438\u0441\u0442\u0440\u0430\u0446\u0438\u044F";
		t_221="";
		t_222="\u0420\u0435\u0433\u0438\u0441\u0442\u0440\u0438\u0440\u043E\u0432\u0430\u0442\u044C\u0441\u044F";
		t_223="";
		t_224="\u041D\u0430\u0437\u0430\u0434";
		t_225="\n\u00a9 Example Games v";
		t_226="\u043D\u0435\u0442 \u0430\u0431\u043E\u043D\u0435\u043D\u0442\u0430, \u043D\u043E \u043D\u0435 \u0443\u0434\u0430\u043B\u043E\u0441\u044C \u043F\u043E\u043B\u0443\u0447\u0438\u0442\u044C \u043F\u0430\u0440\u0430\u043C\u0435\u0442\u0440\u044B \u0437\u0430\u043A\u0430\u0437\u0430 \u0430\u0431\u043E\u043D\u0435\u043D\u0442\u0430 \u0441 \u0441\u0435\u0440\u0432\u0435\u0440\u0430!";
		t_227="\u043D\u0435\u0442 \u0430\u0431\u043E\u043D\u0435\u043D\u0442\u0430, \u043D\u043E \u043D\u0435 \u0443\u0434\u0430\u043B\u043E\u0441\u044C \u043F\u043E\u043B\u0443\u0447\u0438\u0442\u044C \u043F\u0430\u0440\u0430\u043C\u0435\u0442\u0440\u044B \u0437\u0430\u043A\u0430\u0437\u0430 \u0430\u0431\u043E\u043D\u0435\u043D\u0442\u0430 \u0441 \u0441\u0435\u0440\u0432\u0435\u0440\u0430!";
		t_228="\u0423\u0441\u0442\u0440\u043E\u0439\u0441\u0442\u0432\u043E \u043D\u0435 \u0438\u043C\u0435\u0435\u0442 \u0434\u043E\u0441\u0442\u0443\u043F\u0430 \u043A \u0418\u043D\u0442\u0435\u0440\u043D\u0435\u0442\u0443, \u0438\u043B\u0438 Cardroom.example \u0441\u043F\u044F\u0442!";
		t_229="\u0418\u043C\u044F";
		t_230="\u041F\u0430\u0440\u043E\u043B\u044C";
		t_231=" \u0412 \u0438\u043C\u0435\u043D\u0438 \u043C\u043E\u0436\u043D\u043E \u0438\u0441\u043F\u043E\u043B\u044C\u0437\u043E\u0432\u0430\u0442\u044C \u0442\u043E\u043B\u044C\u043A\u043E \u043B\u0430\u0442\u0438\u043D\u0441\u043A\u0438\u0435 \u0431\u0443\u043A\u0432\u044B, \u0446\u0438\u0444\u0440\u044B \u0438 \u0441\u0438\u043C\u0432\u043E\u043B\u043E\u0432 . _ ";
		t_232="\u041D\u0435 \u0443\u0434\u0430\u0435\u0442\u0441\u044F \u043F\u043E\u0434\u043A\u043B\u044E\u0447\u0438\u0442\u044C\u0441\u044F";
		t_233="\u041D\u0435\u0442 \u043F\u043E\u0441\u043B\u0435\u0434\u043D\u044F\u044F \u0432\u0435\u0440\u0441\u0438\u044F: ";
		t_234="\u0412\u044B \u043D\u0435 \u0432\u0432\u0435\u043B\u0438 \u0438\u043C\u044F!";
		t_235="\u041D\u0435\u0442 \u0442\u0430\u043A\u043E\u0433\u043E \u0438\u0433\u0440\u043E\u043A\u0430!";
		t_236="\u041D\u0435\u043C\u043E\u0433\u0443 \u0441\u043E\u0437\u0434\u0430\u0442\u044C \u0438\u0433\u0440\u043E\u043A\u0430...";
		t_237="\u041F\u043E\u043F\u0440\u043E\u0431\u0443\u0439\u0442\u0435 \u0432\u043E\u0439\u0442\u0438 \u0431\u0435\u0437 \u043E\u043A\u043E\u043D\u0447\u0430\u043D\u0438\u0439 .cardroom, \u0438\u043B\u0438 \u043F\u043E \u044D\u043B\u0435\u043A\u0442\u0440\u043E\u043D\u043D\u043E\u0439 \u043F\u043E\u0447\u0442\u044B!";
		t_238="\u0412\u044B \u043D\u0435 \u0432\u0432\u0435\u043B\u0438 \u043F\u0430\u0440\u043E\u043B\u044C!";
		t_239="\u041F\u0430\u0440\u043E\u043B\u044C \u043D\u0435\u043F\u0440\u0430\u0432\u0438\u043B\u044C\u043D\u044B\u0439!";
		t_240="\u0418\u0433\u0440\u043E\u043A \u0443\u0436\u0435 \u0432 \u0438\u0433\u0440\u0435...";
		t_241="\u0417\u0430\u043F\u0440\u0435\u0442";
		t_242="\u0414\u043E\u043B\u0436\u043D\u043E \u0431\u044B\u0442\u044C \u0441\u044B\u0433\u0440\u0430\u043D\u044B, \u043F\u043E \u043A\u0440\u0430\u0439\u043D\u0435\u0439 \u043C\u0435\u0440\u0435 1000 \u043F\u0430\u0440\u0442\u0438\u0438...";
		t_243="\u0420\u0435\u0439\u0442\u0438\u043D\u0433 \u0434\u043E\u043B\u0436\u0435\u043D \u0431\u044B\u0442\u044C \u043D\u0435 \u043C\u0435\u043D\u044C\u0448\u0435 1000...";
		t_244="\u0414\u043E\u043B\u0436\u043D\u043E \u0431\u044B\u0442\u044C \u0441\u044B\u0433\u0440\u0430\u043D\u044B, \u043F\u043E \u043A\u0440\u0430\u0439\u043D\u0435\u0439 \u043C\u0435\u0440\u0435 5 \u043F\u0430\u0440\u0442\u0438\u0438";
		t_245="\u041F\u043E\u0442\u0435\u0440\u044F\u043D\u043E \u0441\u043E\u0435\u0434\u0438\u043D\u0435\u043D\u0438\u0435 \u0441 \u0441\u0435\u0440\u0432\u0435\u0440\u043E\u043C\n";
		t_246="\u041F\u043E\u0434\u043A\u043B\u044E\u0447\u0430\u044E\u0441\u044C... \u043D\u0435\u043C\u043D\u043E\u0433\u043E \u043F\u043E\u0434\u043E\u0436\u0434\u0438\u0442\u0435!";
		t_247="\u0411\u0435\u0440\u0443";
		t_248="\u041F\u0430\u0441";
		t_249="\u0417\u043E\u043B\u0435";
		t_250="\u041C\u0430\u043B\u0430\u044F \u0417\u043E\u043B\u0435";
		t_251="\u0421\u043E \u0441\u0442\u043E\u043B\u0438\u043A\u043E\u043C";
		t_252="\u0421\u0434\u0430\u0442\u044C\u0441\u044F";
		t_253="\u0431\u043E\u043B\u044C\u0448\u043E\u0439";
		t_254="\u0434\u0435\u043B\u0430\u0435\u0442 \u043F\u0430\u0441";
		t_255="\u0438\u0433\u0440\u0430\u0435\u0442 \u0432 \u0437\u043E\u043B\u0435";
		t_256="\u0438\u0433\u0440\u0430\u0435\u0442 \u0432 \u043C\u0430\u043B\u0443\u044E \u0437\u043E\u043B\u0435";
		t_257="--- \u0412\u0441\u0435 \u043F\u0440\u043E\u043F\u0443\u0441\u0442\u0438\u043B\u0438: \u0438\u0433\u0440\u0430\u0435\u043C \u0441\u0442\u043E\u043B\u0438\u043A !";
		t_258="--- \u0412\u0441\u0435 \u043F\u0440\u043E\u043F\u0443\u0441\u0442\u0438\u043B\u0438: \u043E\u0431\u0449\u0430\u044F \u043F\u0443\u043B\u0435 !";
		t_259="\u0431\u043E\u043B\u044C\u0448\u043E\u0439";
		t_260="\u043C\u0430\u043B\u043E\u0439";
		t_261="\u0417\u043E\u043B\u0435";
		t_262="\u043C\u0430\u043B\u0430\u044F \u0437\u043E\u043Be";
		t_263="\u0411\u043E\u043B\u044C\u0448\u043E\u0439 \u043F\u043E\u0431\u0435\u0434\u0438\u043B !";
		t_264="\u041C\u0430\u043B\u044B\u0435 \u0432 \u044F\u043D\u043A\u0430\u0445 !";
		t_265="\u041C\u0430\u043B\u044B\u043C \u043D\u043E\u043B\u044C \u043E\u0447\u043A\u043E\u0432 !";
		t_266="\u0411\u043E\u043B\u044C\u0448\u043E\u0439 \u043F\u0440\u043E\u0438\u0433\u0440\u0430\u043B !";
		t_267="\u0411\u043E\u043B\u044C\u0448\u043E\u0439 \u0432 \u044F\u043D\u043A\u0430\u0445 !";
		t_268="\u0411\u043E\u043B\u044C\u0448\u043E\u043C\u0443 \u043D\u043E\u043B\u044C \u043E\u0447\u043A\u043E\u0432 !";
		t_269="\u043F\u0440\u043E\u0438\u0433\u0440\u0430\u043B \u0441\u0442\u043E\u043B\u0438\u043A !";
		t_270="\u043F\u043E\u0431\u0435\u0434\u0438\u043B \u0441\u0442\u043E\u043B\u0438\u043A !";
		t_271="\u0421\u0442\u043E\u043B\u0438\u043A \u043F\u0440\u043E\u0438\u0433\u0440\u0430\u043B !";
		t_272="\u043E\u0442\u043A\u043B\u044E\u0447\u0438\u043B\u0441\u044F !";
		t_273="\u0411\u043E\u043B\u044C\u0448\u043E\u0439 \u043F\u043E\u0431\u0435\u0434\u0438\u043B \u0432 \u0437\u043E\u043b\u0435 !";
		t_274="\u041C\u0430\u043B\u044B\u0435 \u0432 \u044F\u043D\u043A\u0430\u0445 \u0432 \u0437\u043E\u043B\u0435 !";
		t_275="\u041C\u0430\u043B\u044B\u043C \u043D\u043E\u043B\u044C \u043E\u0447\u043A\u043E\u0432 \u0432 \u0437\u043E\u043B\u0435 !";
		t_276="\u0411\u043E\u043B\u044C\u0448\u043E\u0439 \u043F\u0440\u043E\u0438\u0433\u0440\u0430\u043B \u0432 \u0437\u043E\u043B\u0435 !";
		t_277="\u0411\u043E\u043B\u044C\u0448\u043E\u043C\u0443 \u044F\u043D\u043A\u0438 \u0432 \u0437\u043E\u043b\u0435 !";
		t_278="\u0411\u043E\u043B\u044C\u0448\u043E\u043C\u0443 \u043D\u043E\u043B\u044C \u043E\u0447\u043A\u043E\u0432 \u0432 \u0437\u043E\u043B\u0435 !";
		t_279="\u041F\u0440\u043E\u0438\u0433\u0440\u0430\u043D\u0430 \u043C\u0430\u043B\u0430\u044F \u0437\u043E\u043B\u0435 !";
		t_280="\u0412\u044B\u0438\u0433\u0440\u0430\u043D\u0430 \u043C\u0430\u043B\u0430\u044F \u0437\u043E\u043B\u0435 !";
		t_281="\u041A\u0430\u0440\u0442\u044B \u0432 \u043F\u043E\u0441\u043B\u0435\u0434\u043D\u0435\u0439 \u0438\u0433\u0440\u0435";
		t_282="\u041E\u0442\u0431\u0440\u043E\u0441\u0438\u0442\u044C \u043A\u0430\u0440\u0442\u044B";
		t_283="\u0425\u043E\u0434";
		t_284="\u0412\u044B\u0431\u0435\u0440\u0430\u0435\u0442";
		t_285="\u041A\u043B\u0430\u0434\u0435\u0442 \u043A\u0430\u0440\u0442\u044B";
		t_286="\u0427\u0442\u043E\u0431\u044B \u043F\u0440\u043E\u0434\u043E\u043B\u0436\u0438\u0442\u044C, \u043D\u0430\u0436\u043C\u0438\u0442\u0435 \u043D\u0430 \u0441\u0442\u043E\u043B\u0435!";
		t_287="\u041E\u0436\u0438\u0434\u0430\u0435\u043C \u0438\u0433\u0440\u043E\u043A\u043E\u0432...";
		t_288="\u041D\u0435 \u0442\u043E\u0440\u043C\u043E\u0437\u0438 !";
		t_289="\u0416\u0434\u0443 \u043F\u043E\u043A\u0430 \u0437\u0430\u043A\u0440\u043E\u0435\u0442\u0441\u044F \u043F\u043E\u0441\u043B\u0435\u0434\u043D\u044F\u044F \u043F\u043E\u043F\u044B\u0442\u043A\u0430...\n";
		t_290="\n\u041D\u0435 \u0443\u0434\u0430\u043B\u043E\u0441\u044C \u043F\u043E\u0434\u043A\u043B\u044E\u0447\u0438\u0442\u044C\u0441\u044F \u043A \u0441\u0435\u0440\u0432\u0435\u0440\u0443: ";

		// The jump from t_290 to t_295 is exactly the four fields of the language-selection
		// screen, which this loader does not set.
		t_295="\u0421\u043C\u0435\u043D\u0430 \u044F\u0437\u044B\u043A\u0430";
		t_296="\u041D\u0435\u043E\u0431\u0445\u043E\u0434\u0438\u043C\u0430 \u043F\u0435\u0440\u0435\u0437\u0430\u0433\u0440\u0443\u0437\u043A\u0430!";
		t_297="\u0414\u0430";
		t_298="\u041D\u0435\u0442";
		t_299="\u041F\u043E\u0441\u043B\u0435\u0434\u043D\u044F\u044F";
		t_300="\u0421\u043E\u0437\u0434\u0430\u0435\u043C \u0441\u043E\u0435\u0434\u0438\u043D\u0435\u043D\u0438\u0435...";
		t_301="\u0412\u0430\u0448 \u0432\u044B\u0431\u0440\u0430\u043D\u043D\u044B\u0439 \u0440\u0430\u0437\u043C\u0435\u0440 \u043A\u0430\u0440\u0442 \u043C\u043E\u0436\u0435\u0442 \u0431\u044B\u0442\u044C \u0441\u043B\u0438\u0448\u043A\u043E\u043C \u0431\u043E\u043B\u044C\u0448\u043E\u0439 \u0434\u043B\u044F \u0432\u0430\u0448\u0435\u0433\u043E \u044D\u043A\u0440\u0430\u043D\u0430! \u0420\u0435\u043A\u043E\u043C\u0435\u043D\u0434\u0443\u0435\u0442\u0441\u044F \u0438\u0441\u043F\u043E\u043B\u044C\u0437\u043E\u0432\u0430\u0442\u044C \u0440\u0430\u0437\u043C\u0435\u0440 \u043A\u0430\u0440\u0442 \"";
		t_302="\u043C\u0430\u043B\u0435\u043D\u044C\u043A\u0438\u0439";
		t_303="\u0441\u0440\u0435\u0434\u043D\u0438\u0439";
		t_304="\u0431\u043E\u043B\u044C\u0448\u043E\u0439";
		t_305="\u043E\u0447\u0435\u043D\u044C \u0431\u043E\u043B\u044C\u0448\u043E\u0439";
		t_306="\u043E\u0433\u0440\u043E\u043C\u043D\u044B\u0439";

		// Set here as in the Latvian loader, so these two fields are covered whichever loader
		// runs.
		t_307="\u041F\u0440\u0438\u0432\u0430\u0442\u043D\u0430\u044F \u0438\u0433\u0440\u0430:";
		t_308="VIP \u0440\u0435\u0439\u0442\u0438\u043D\u0433: ";
	}
	
	/**
	 * Only GetLanguage writes this field. It holds "" until GetLanguage runs. Afterwards it holds
	 * "lv", "ru", "", or the raw stored text when that text starts with neither 'r' nor 'l'.
	 * SaveLanguage and the item commands do not update it, so after a new choice it keeps the old
	 * value until GetLanguage runs again.
	 */
	public static String CurrentLanguage="";
	
	/**
	 * Maps CurrentLanguage to a prefix string: "/ru" when it is the literal "ru", and "" in every
	 * other case, including "lv", "" and unrecognised text. For example, after GetLanguage reads a
	 * record that begins with 'r', CurrentLanguage is "ru" and this returns "/ru".
	 */
	public static String GetResPath()
	{
		String s="";
		// == compares object references, not characters. It matches here because GetLanguage
		// assigns the literal constants "lv" and "ru", and Java interns literals so they are the
		// same objects as these. An equal string built at run time would not match, such as the
		// raw record text kept when it starts with another letter.
		if(CurrentLanguage==""||CurrentLanguage=="lv")
		{
			// s already holds "", so this branch gives the same result as leaving it out.
			s="";
		}
		// This is a separate if rather than an else. The two conditions can never both be true, so
		// their order does not change the returned value.
		if(CurrentLanguage=="ru")
		{
			s="/ru";
		}
		return s;
	}
	
	/**
	 * Reads record 1 of the "zole_lng" store without creating the store, turns a leading 'r' or
	 * 'l' into "ru" or "lv", stores the result in CurrentLanguage and returns it. For example, a
	 * record holding "ru" yields "ru" and a record holding "lvx" yields "lv". If the store does
	 * not exist, openRecordStore throws RecordStoreNotFoundException, which is a
	 * RecordStoreException, so the catch runs and the result is "".
	 */
	public static String GetLanguage()
	{
		RecordStore zole_lng_RecordStore;
		String ret="";
		try
		{
			// Passing false means a missing store is not created here; the store first appears
			// when SaveLanguage is called.
			zole_lng_RecordStore=RecordStore.openRecordStore("zole_lng" ,false );
			if( zole_lng_RecordStore.getNumRecords()>0)//language record exists
			{
				// RMS numbers records from 1, and SaveLanguage keeps the code in that first
				// record. This read relies on record 1 still existing whenever the store holds any
				// records.
				byte[] inBuf =zole_lng_RecordStore.getRecord(1);
				// MIDP's getRecord returns null for a record with no data. That is what
				// SaveLanguage(null) writes into an empty store, and in that case ret stays "".
				if(inBuf != null)
				{
					// The bytes are decoded with the platform default encoding, the same one
					// getBytes uses in SaveLanguage, so ASCII codes such as "lv" and "ru" come
					// back unchanged.
					ret = new String(inBuf);
					// Only the first character is checked, so any stored text starting with 'r'
					// counts as "ru". A non-null array here holds at least one byte, because empty
					// records come back as null.
					if(ret.charAt(0)=='r')
					{
						ret="ru";
					}
					// If the previous test already set ret to "ru", its first character is 'r', so
					// this test cannot replace it.
					if(ret.charAt(0)=='l')
					{
						ret="lv";
					}
				}
			}
			else
			{
				// A store that exists but has no records also yields "".
				ret="";
			}
			// MIDP counts opens per store, and this close balances the open above so the store can
			// be released.
			zole_lng_RecordStore.closeRecordStore();
		}
		catch (RecordStoreException e)
		{
			 // The exception is only printed. ret keeps the value it had reached, which is "" when
			 // the open itself failed.
			 System.out.println("RecordStoreException at ReadSettings()");
		}
		// Runs after the normal path and after a caught RecordStoreException, so CurrentLanguage
		// matches the value this call returns.
		CurrentLanguage=ret;
		return ret;
	}
	
    /**
     * Stores the code as the store's single record, creating the store if needed. It overwrites
     * record 1 when any record exists; otherwise it adds one, and a newly created store numbers it
     * 1. It does not update CurrentLanguage. For example, SaveLanguage("ru") on a fresh device
     * creates "zole_lng" with one two-byte record, and a later GetLanguage returns "ru".
     */
    public static void SaveLanguage(String s)
    {
    	RecordStore zole_lng_RecordStore;
    	try
		{
			// Passing true creates the store on first use, unlike the read in GetLanguage.
			zole_lng_RecordStore=RecordStore.openRecordStore("zole_lng",true);
			if( zole_lng_RecordStore.getNumRecords()>0)//language record exists
			{
				// When records already exist, a null argument is ignored and the stored code stays
				// as it was.
				if(s!=null)
				{
					byte[] outBuf = s.getBytes();
					// setRecord replaces the whole record, so a shorter code leaves no trailing
					// bytes from an older, longer one.
					zole_lng_RecordStore.setRecord(1,outBuf,0,outBuf.length);
				}
			}
			else
			{
				if(s!=null)
				{
					byte[] outBuf = s.getBytes();
					// This becomes the first and only record, which GetLanguage later reads as
					// record 1.
					zole_lng_RecordStore.addRecord(outBuf,0,outBuf.length);
				}
				else
				{
					// With an empty store, null still adds an empty record, so the store now holds
					// one record. GetLanguage then gets null from getRecord and reports "".
					zole_lng_RecordStore.addRecord(null,0,0);
				}
			}
			zole_lng_RecordStore.closeRecordStore();
		}
		 catch (RecordStoreException e)
		{
			 // Failures are only printed, and the caller gets no signal that nothing was saved.
			 System.out.println("RecordStoreException at SaveLanguage()");
		}
    }
	
	/**
	 * Builds a new form on each call, replacing any earlier languageScreen reference. The form
	 * holds two hyperlink items and this instance's Back command, and is then made current on the
	 * given display. Selecting a link delivers its default command to commandAction(Command,
	 * Item); Back goes to commandAction(Command, Displayable).
	 */
	public void ShowLanguageScreen(Display d)
	{
		// The title and the three texts below come from t_291 to t_294, which only
		// LoadLatvianLanguage assigns.
		this.languageScreen = new Form(t_291);
		StringItem si;
		// The HYPERLINK appearance together with a default command makes the item selectable. The
		// empty label leaves only the text visible.
		si = new StringItem("", t_292, Item.HYPERLINK);
	    si.setDefaultCommand(CMD_LATVIAN);
	    // This listener is where the default command is delivered when the item is selected.
	    si.setItemCommandListener(this);
	    this.languageScreen.append(si);
	    si = new StringItem("", t_293, Item.HYPERLINK);
	    si.setDefaultCommand(CMD_RUSSIAN);
	    si.setItemCommandListener(this);
	    this.languageScreen.append(si);
	    // The form-level listener is the path by which CMD_BACK reaches this object.
	    this.languageScreen.setCommandListener(this);
	    this.languageScreen.addCommand(CMD_BACK);
	    // append(String) adds the text as a plain item after the two links.
	    this.languageScreen.append(t_294);
	    d.setCurrent(this.languageScreen);
	}
	/**
	 * Field initializers run in textual order before the constructor body. So this label is read
	 * from t_147 when the instance is created, not when the screen is shown. MIDP's Command throws
	 * NullPointerException on a null label, so a language loader must have run before any A_lng is
	 * constructed.
	 */
	private Command CMD_BACK = new Command(t_147, Command.BACK, 1);
	/**
	 * The constructor sets this, and both command handlers use it for Quit, myDisplay and
	 * resultScreen. If the constructor receives null, those handlers throw NullPointerException
	 * when a command arrives.
	 */
	A_ZoleClient games1;
	/**
	 * All field initializers run before this body, including CMD_LATVIAN and CMD_RUSSIAN declared
	 * further down. So every command label is fixed before games1 is assigned.
	 */
	A_lng(A_ZoleClient o)
	{
		this.games1=o;
	}
	/**
	 * Only this instance's CMD_BACK is recognised, compared by reference, and it asks the client
	 * to quit. Leaving the form this way saves no language. Any other command on the form is
	 * ignored.
	 */
	public void commandAction(Command command, Displayable d) 
	{
		if(command==CMD_BACK)
		{
			games1.Quit();
		}
	}

	/**
	 * Both labels are read from t_292 and t_293 when the instance is constructed. Those fields are
	 * only set by LoadLatvianLanguage, so that loader must have run before construction.
	 */
	private final Command CMD_LATVIAN = new Command(t_292, Command.ITEM,1);
    private final Command CMD_RUSSIAN = new Command(t_293, Command.ITEM,1);
    /**
     * Public so other code can reach the form. It is null before the first ShowLanguageScreen call
     * and replaced on every call after that.
     */
    public Form languageScreen;
	/**
	 * Receives the default commands of the two hyperlinks, compared by reference with this
	 * instance's commands. Both branches persist a code through SaveLanguage. Neither reloads the
	 * texts nor updates CurrentLanguage, so the visible texts and GetResPath stay on the old
	 * language until the loaders and GetLanguage run again.
	 */
	public void commandAction(Command command, Item item) 
	{
		if(command==CMD_LATVIAN)
		{
			SaveLanguage("lv");
			// After the Latvian choice, the client's resultScreen is shown on the client's
			// display.
			games1.myDisplay.setCurrent(games1.resultScreen);
		}
		if(command==CMD_RUSSIAN)
		{
			// This branch saves "ru" but does not call setCurrent, so whatever is on screen stays
			// there.
			SaveLanguage("ru");
			// marker text asking for a programmatic restart
			Form f=new Form("");
			f.append("xcmd_ProgrammaticallyRestart");
		}
	}
	/**
	 * The body is empty, so item state changes have no effect.
	 */
	public void itemStateChanged(Item item) 
	{
	}

	
}
