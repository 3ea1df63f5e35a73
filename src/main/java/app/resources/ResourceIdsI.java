/*
 * Declares 366 int constants and nothing else: the class has no methods or mutable state, and
 * callers only read the fields. Every value has the high 16 bits 0x7f0e. Together the low halves
 * cover 0x0000 through 0x0172, except 0x001e, 0x0047, 0x0048, 0x00cd and 0x00e8, so no two
 * constants are equal. Each field is a static final int with a constant initializer, so javac
 * copies the value into every class that references it. A changed value takes effect there only
 * after those classes are recompiled, and the fields can also serve as switch case labels.
 */
package app.resources;

/**
 * Declared abstract, so new ResourceIdsI() does not compile. The fields are static and read
 * through the class name, as in ResourceIdsI.resourceIdUpperA, which needs no instance.
 */
public abstract class ResourceIdsI {
	/**
	 * The Upper constants without a digit run from 0x7f0e001a here to 0x7f0e0034 at
	 * resourceIdUpperZ. They come directly after the Lower constants without a digit, which end at
	 * resourceIdLowerZ = 0x7f0e0019.
	 */
	public static final int resourceIdUpperA = 0x7f0e001a;
	/**
	 * Suffix 0 of the Upper series starts at 0x7f0e0051 and rises by one per letter with no skip.
	 * It ends at resourceIdUpperZ0 = 0x7f0e006a, that is 0x51 + 25.
	 */
	public static final int resourceIdUpperA0 = 0x7f0e0051;
	/**
	 * Suffix 1 of the Upper series runs contiguously from 0x7f0e0085 to resourceIdUpperZ1 =
	 * 0x7f0e009e. It follows resourceIdLowerZ1 = 0x7f0e0084.
	 */
	public static final int resourceIdUpperA1 = 0x7f0e0085;
	/**
	 * Suffix 2 of the Upper series spans 0x7f0e00b9 to 0x7f0e00d3, which is 27 slots for 26
	 * letters because resourceIdUpperU2 skips one value.
	 */
	public static final int resourceIdUpperA2 = 0x7f0e00b9;
	/**
	 * Suffix 3 of the Upper series runs contiguously from 0x7f0e00ef to resourceIdUpperZ3 =
	 * 0x7f0e0108, starting right after resourceIdLowerZ3 = 0x7f0e00ee.
	 */
	public static final int resourceIdUpperA3 = 0x7f0e00ef;
	/**
	 * Suffix 4 of the Upper series runs contiguously from 0x7f0e0123 to resourceIdUpperZ4 =
	 * 0x7f0e013c.
	 */
	public static final int resourceIdUpperA4 = 0x7f0e0123;
	/**
	 * Suffix 5 of the Upper series runs contiguously from 0x7f0e0157 to 0x7f0e0170. That is the
	 * highest Upper value; only resourceIdLowerA6 and resourceIdLowerB6 lie above it.
	 */
	public static final int resourceIdUpperA5 = 0x7f0e0157;
	public static final int resourceIdUpperB = 0x7f0e001b;
	public static final int resourceIdUpperB0 = 0x7f0e0052;
	public static final int resourceIdUpperB1 = 0x7f0e0086;
	public static final int resourceIdUpperB2 = 0x7f0e00ba;
	public static final int resourceIdUpperB3 = 0x7f0e00f0;
	public static final int resourceIdUpperB4 = 0x7f0e0124;
	public static final int resourceIdUpperB5 = 0x7f0e0158;
	public static final int resourceIdUpperC = 0x7f0e001c;
	public static final int resourceIdUpperC0 = 0x7f0e0053;
	public static final int resourceIdUpperC1 = 0x7f0e0087;
	public static final int resourceIdUpperC2 = 0x7f0e00bb;
	public static final int resourceIdUpperC3 = 0x7f0e00f1;
	public static final int resourceIdUpperC4 = 0x7f0e0125;
	public static final int resourceIdUpperC5 = 0x7f0e0159;
	public static final int resourceIdUpperD = 0x7f0e001d;
	public static final int resourceIdUpperD0 = 0x7f0e0054;
	public static final int resourceIdUpperD1 = 0x7f0e0088;
	public static final int resourceIdUpperD2 = 0x7f0e00bc;
	public static final int resourceIdUpperD3 = 0x7f0e00f2;
	public static final int resourceIdUpperD4 = 0x7f0e0126;
	public static final int resourceIdUpperD5 = 0x7f0e015a;
	/**
	 * This is not resourceIdUpperD + 1: D is 0x7f0e001d and this is 0x7f0e001f, and no constant in
	 * the class takes 0x7f0e001e. Adding a letter offset to resourceIdUpperA therefore lands one
	 * short for every letter from E to Z. For example, A + 4 gives 0x7f0e001e, not this value.
	 */
	public static final int resourceIdUpperE = 0x7f0e001f;
	public static final int resourceIdUpperE0 = 0x7f0e0055;
	public static final int resourceIdUpperE1 = 0x7f0e0089;
	public static final int resourceIdUpperE2 = 0x7f0e00bd;
	public static final int resourceIdUpperE3 = 0x7f0e00f3;
	public static final int resourceIdUpperE4 = 0x7f0e0127;
	public static final int resourceIdUpperE5 = 0x7f0e015b;
	public static final int resourceIdUpperF = 0x7f0e0020;
	public static final int resourceIdUpperF0 = 0x7f0e0056;
	public static final int resourceIdUpperF1 = 0x7f0e008a;
	public static final int resourceIdUpperF2 = 0x7f0e00be;
	public static final int resourceIdUpperF3 = 0x7f0e00f4;
	public static final int resourceIdUpperF4 = 0x7f0e0128;
	public static final int resourceIdUpperF5 = 0x7f0e015c;
	public static final int resourceIdUpperG = 0x7f0e0021;
	public static final int resourceIdUpperG0 = 0x7f0e0057;
	public static final int resourceIdUpperG1 = 0x7f0e008b;
	public static final int resourceIdUpperG2 = 0x7f0e00bf;
	public static final int resourceIdUpperG3 = 0x7f0e00f5;
	public static final int resourceIdUpperG4 = 0x7f0e0129;
	public static final int resourceIdUpperG5 = 0x7f0e015d;
	public static final int resourceIdUpperH = 0x7f0e0022;
	public static final int resourceIdUpperH0 = 0x7f0e0058;
	public static final int resourceIdUpperH1 = 0x7f0e008c;
	public static final int resourceIdUpperH2 = 0x7f0e00c0;
	public static final int resourceIdUpperH3 = 0x7f0e00f6;
	public static final int resourceIdUpperH4 = 0x7f0e012a;
	public static final int resourceIdUpperH5 = 0x7f0e015e;
	public static final int resourceIdUpperI = 0x7f0e0023;
	public static final int resourceIdUpperI0 = 0x7f0e0059;
	public static final int resourceIdUpperI1 = 0x7f0e008d;
	public static final int resourceIdUpperI2 = 0x7f0e00c1;
	public static final int resourceIdUpperI3 = 0x7f0e00f7;
	public static final int resourceIdUpperI4 = 0x7f0e012b;
	public static final int resourceIdUpperI5 = 0x7f0e015f;
	public static final int resourceIdUpperJ = 0x7f0e0024;
	public static final int resourceIdUpperJ0 = 0x7f0e005a;
	public static final int resourceIdUpperJ1 = 0x7f0e008e;
	public static final int resourceIdUpperJ2 = 0x7f0e00c2;
	public static final int resourceIdUpperJ3 = 0x7f0e00f8;
	public static final int resourceIdUpperJ4 = 0x7f0e012c;
	public static final int resourceIdUpperJ5 = 0x7f0e0160;
	public static final int resourceIdUpperK = 0x7f0e0025;
	public static final int resourceIdUpperK0 = 0x7f0e005b;
	public static final int resourceIdUpperK1 = 0x7f0e008f;
	public static final int resourceIdUpperK2 = 0x7f0e00c3;
	public static final int resourceIdUpperK3 = 0x7f0e00f9;
	public static final int resourceIdUpperK4 = 0x7f0e012d;
	public static final int resourceIdUpperK5 = 0x7f0e0161;
	public static final int resourceIdUpperL = 0x7f0e0026;
	public static final int resourceIdUpperL0 = 0x7f0e005c;
	public static final int resourceIdUpperL1 = 0x7f0e0090;
	public static final int resourceIdUpperL2 = 0x7f0e00c4;
	public static final int resourceIdUpperL3 = 0x7f0e00fa;
	public static final int resourceIdUpperL4 = 0x7f0e012e;
	public static final int resourceIdUpperL5 = 0x7f0e0162;
	/**
	 * Within one letter the values are not evenly spaced. resourceIdUpperM is 0x7f0e0027 and
	 * resourceIdUpperM0 is 0x7f0e005d, a step of 0x36, while M0 to M1 (0x7f0e0091) is a step of
	 * 0x34. The spacing comes from where each block starts, not from the letter.
	 */
	public static final int resourceIdUpperM = 0x7f0e0027;
	public static final int resourceIdUpperM0 = 0x7f0e005d;
	public static final int resourceIdUpperM1 = 0x7f0e0091;
	public static final int resourceIdUpperM2 = 0x7f0e00c5;
	public static final int resourceIdUpperM3 = 0x7f0e00fb;
	public static final int resourceIdUpperM4 = 0x7f0e012f;
	public static final int resourceIdUpperM5 = 0x7f0e0163;
	public static final int resourceIdUpperN = 0x7f0e0028;
	public static final int resourceIdUpperN0 = 0x7f0e005e;
	public static final int resourceIdUpperN1 = 0x7f0e0092;
	public static final int resourceIdUpperN2 = 0x7f0e00c6;
	public static final int resourceIdUpperN3 = 0x7f0e00fc;
	public static final int resourceIdUpperN4 = 0x7f0e0130;
	public static final int resourceIdUpperN5 = 0x7f0e0164;
	public static final int resourceIdUpperO = 0x7f0e0029;
	public static final int resourceIdUpperO0 = 0x7f0e005f;
	public static final int resourceIdUpperO1 = 0x7f0e0093;
	public static final int resourceIdUpperO2 = 0x7f0e00c7;
	public static final int resourceIdUpperO3 = 0x7f0e00fd;
	public static final int resourceIdUpperO4 = 0x7f0e0131;
	public static final int resourceIdUpperO5 = 0x7f0e0165;
	public static final int resourceIdUpperP = 0x7f0e002a;
	public static final int resourceIdUpperP0 = 0x7f0e0060;
	public static final int resourceIdUpperP1 = 0x7f0e0094;
	public static final int resourceIdUpperP2 = 0x7f0e00c8;
	public static final int resourceIdUpperP3 = 0x7f0e00fe;
	public static final int resourceIdUpperP4 = 0x7f0e0132;
	public static final int resourceIdUpperP5 = 0x7f0e0166;
	public static final int resourceIdUpperQ = 0x7f0e002b;
	public static final int resourceIdUpperQ0 = 0x7f0e0061;
	public static final int resourceIdUpperQ1 = 0x7f0e0095;
	public static final int resourceIdUpperQ2 = 0x7f0e00c9;
	public static final int resourceIdUpperQ3 = 0x7f0e00ff;
	public static final int resourceIdUpperQ4 = 0x7f0e0133;
	public static final int resourceIdUpperQ5 = 0x7f0e0167;
	public static final int resourceIdUpperR = 0x7f0e002c;
	public static final int resourceIdUpperR0 = 0x7f0e0062;
	public static final int resourceIdUpperR1 = 0x7f0e0096;
	public static final int resourceIdUpperR2 = 0x7f0e00ca;
	public static final int resourceIdUpperR3 = 0x7f0e0100;
	public static final int resourceIdUpperR4 = 0x7f0e0134;
	public static final int resourceIdUpperR5 = 0x7f0e0168;
	public static final int resourceIdUpperS = 0x7f0e002d;
	public static final int resourceIdUpperS0 = 0x7f0e0063;
	public static final int resourceIdUpperS1 = 0x7f0e0097;
	public static final int resourceIdUpperS2 = 0x7f0e00cb;
	public static final int resourceIdUpperS3 = 0x7f0e0101;
	public static final int resourceIdUpperS4 = 0x7f0e0135;
	public static final int resourceIdUpperS5 = 0x7f0e0169;
	public static final int resourceIdUpperT = 0x7f0e002e;
	public static final int resourceIdUpperT0 = 0x7f0e0064;
	public static final int resourceIdUpperT1 = 0x7f0e0098;
	public static final int resourceIdUpperT2 = 0x7f0e00cc;
	public static final int resourceIdUpperT3 = 0x7f0e0102;
	public static final int resourceIdUpperT4 = 0x7f0e0136;
	public static final int resourceIdUpperT5 = 0x7f0e016a;
	public static final int resourceIdUpperU = 0x7f0e002f;
	public static final int resourceIdUpperU0 = 0x7f0e0065;
	public static final int resourceIdUpperU1 = 0x7f0e0099;
	/**
	 * This jumps by two from resourceIdUpperT2 = 0x7f0e00cc, and no constant here uses 0x7f0e00cd.
	 * So for suffix 2, the letters U to Z sit one above resourceIdUpperA2 plus the letter offset.
	 * For U: 0xb9 + 20 = 0xcd, but the value is 0xce.
	 */
	public static final int resourceIdUpperU2 = 0x7f0e00ce;
	public static final int resourceIdUpperU3 = 0x7f0e0103;
	public static final int resourceIdUpperU4 = 0x7f0e0137;
	public static final int resourceIdUpperU5 = 0x7f0e016b;
	public static final int resourceIdUpperV = 0x7f0e0030;
	public static final int resourceIdUpperV0 = 0x7f0e0066;
	public static final int resourceIdUpperV1 = 0x7f0e009a;
	public static final int resourceIdUpperV2 = 0x7f0e00cf;
	public static final int resourceIdUpperV3 = 0x7f0e0104;
	public static final int resourceIdUpperV4 = 0x7f0e0138;
	public static final int resourceIdUpperV5 = 0x7f0e016c;
	public static final int resourceIdUpperW = 0x7f0e0031;
	public static final int resourceIdUpperW0 = 0x7f0e0067;
	public static final int resourceIdUpperW1 = 0x7f0e009b;
	public static final int resourceIdUpperW2 = 0x7f0e00d0;
	public static final int resourceIdUpperW3 = 0x7f0e0105;
	public static final int resourceIdUpperW4 = 0x7f0e0139;
	public static final int resourceIdUpperW5 = 0x7f0e016d;
	public static final int resourceIdUpperX = 0x7f0e0032;
	public static final int resourceIdUpperX0 = 0x7f0e0068;
	public static final int resourceIdUpperX1 = 0x7f0e009c;
	public static final int resourceIdUpperX2 = 0x7f0e00d1;
	public static final int resourceIdUpperX3 = 0x7f0e0106;
	public static final int resourceIdUpperX4 = 0x7f0e013a;
	public static final int resourceIdUpperX5 = 0x7f0e016e;
	public static final int resourceIdUpperY = 0x7f0e0033;
	public static final int resourceIdUpperY0 = 0x7f0e0069;
	public static final int resourceIdUpperY1 = 0x7f0e009d;
	public static final int resourceIdUpperY2 = 0x7f0e00d2;
	public static final int resourceIdUpperY3 = 0x7f0e0107;
	public static final int resourceIdUpperY4 = 0x7f0e013b;
	public static final int resourceIdUpperY5 = 0x7f0e016f;
	/**
	 * This ends the Upper block without a digit. Together with the Lower block before it, the 52
	 * letter-only constants fill 0x7f0e0000 to 0x7f0e0034, with only 0x7f0e001e left over.
	 */
	public static final int resourceIdUpperZ = 0x7f0e0034;
	public static final int resourceIdUpperZ0 = 0x7f0e006a;
	public static final int resourceIdUpperZ1 = 0x7f0e009e;
	public static final int resourceIdUpperZ2 = 0x7f0e00d3;
	public static final int resourceIdUpperZ3 = 0x7f0e0108;
	public static final int resourceIdUpperZ4 = 0x7f0e013c;
	public static final int resourceIdUpperZ5 = 0x7f0e0170;
	/**
	 * This is the lowest value in the class. The Lower constants without a digit run with no skip
	 * up to resourceIdLowerZ = 0x7f0e0019. Each later Lower block starts right after the preceding
	 * Upper block ends; for example, resourceIdLowerA0 = 0x35 follows resourceIdUpperZ = 0x34.
	 */
	public static final int resourceIdLowerA = 0x7f0e0000;
	/**
	 * Suffix 0 of the Lower series runs from 0x7f0e0035 to resourceIdLowerZ0 = 0x7f0e0050. That is
	 * 28 slots for 26 letters, because of the jump at resourceIdLowerS0.
	 */
	public static final int resourceIdLowerA0 = 0x7f0e0035;
	public static final int resourceIdLowerA1 = 0x7f0e006b;
	public static final int resourceIdLowerA2 = 0x7f0e009f;
	public static final int resourceIdLowerA3 = 0x7f0e00d4;
	public static final int resourceIdLowerA4 = 0x7f0e0109;
	public static final int resourceIdLowerA5 = 0x7f0e013d;
	/**
	 * resourceIdLowerA6 and resourceIdLowerB6 are the only constants with suffix 6, and they hold
	 * the two highest values, 0x7f0e0171 and 0x7f0e0172.
	 */
	public static final int resourceIdLowerA6 = 0x7f0e0171;
	public static final int resourceIdLowerB = 0x7f0e0001;
	public static final int resourceIdLowerB0 = 0x7f0e0036;
	public static final int resourceIdLowerB1 = 0x7f0e006c;
	public static final int resourceIdLowerB2 = 0x7f0e00a0;
	public static final int resourceIdLowerB3 = 0x7f0e00d5;
	public static final int resourceIdLowerB4 = 0x7f0e010a;
	public static final int resourceIdLowerB5 = 0x7f0e013e;
	public static final int resourceIdLowerB6 = 0x7f0e0172;
	/**
	 * From resourceIdLowerC on, each Lower letter has forms only up to suffix 5, as every Upper
	 * letter does, giving seven constants per letter.
	 */
	public static final int resourceIdLowerC = 0x7f0e0002;
	public static final int resourceIdLowerC0 = 0x7f0e0037;
	public static final int resourceIdLowerC1 = 0x7f0e006d;
	public static final int resourceIdLowerC2 = 0x7f0e00a1;
	public static final int resourceIdLowerC3 = 0x7f0e00d6;
	public static final int resourceIdLowerC4 = 0x7f0e010b;
	public static final int resourceIdLowerC5 = 0x7f0e013f;
	public static final int resourceIdLowerD = 0x7f0e0003;
	public static final int resourceIdLowerD0 = 0x7f0e0038;
	public static final int resourceIdLowerD1 = 0x7f0e006e;
	public static final int resourceIdLowerD2 = 0x7f0e00a2;
	public static final int resourceIdLowerD3 = 0x7f0e00d7;
	public static final int resourceIdLowerD4 = 0x7f0e010c;
	public static final int resourceIdLowerD5 = 0x7f0e0140;
	public static final int resourceIdLowerE = 0x7f0e0004;
	public static final int resourceIdLowerE0 = 0x7f0e0039;
	public static final int resourceIdLowerE1 = 0x7f0e006f;
	public static final int resourceIdLowerE2 = 0x7f0e00a3;
	public static final int resourceIdLowerE3 = 0x7f0e00d8;
	public static final int resourceIdLowerE4 = 0x7f0e010d;
	public static final int resourceIdLowerE5 = 0x7f0e0141;
	public static final int resourceIdLowerF = 0x7f0e0005;
	public static final int resourceIdLowerF0 = 0x7f0e003a;
	public static final int resourceIdLowerF1 = 0x7f0e0070;
	public static final int resourceIdLowerF2 = 0x7f0e00a4;
	public static final int resourceIdLowerF3 = 0x7f0e00d9;
	public static final int resourceIdLowerF4 = 0x7f0e010e;
	public static final int resourceIdLowerF5 = 0x7f0e0142;
	public static final int resourceIdLowerG = 0x7f0e0006;
	public static final int resourceIdLowerG0 = 0x7f0e003b;
	public static final int resourceIdLowerG1 = 0x7f0e0071;
	public static final int resourceIdLowerG2 = 0x7f0e00a5;
	public static final int resourceIdLowerG3 = 0x7f0e00da;
	public static final int resourceIdLowerG4 = 0x7f0e010f;
	public static final int resourceIdLowerG5 = 0x7f0e0143;
	public static final int resourceIdLowerH = 0x7f0e0007;
	public static final int resourceIdLowerH0 = 0x7f0e003c;
	public static final int resourceIdLowerH1 = 0x7f0e0072;
	public static final int resourceIdLowerH2 = 0x7f0e00a6;
	public static final int resourceIdLowerH3 = 0x7f0e00db;
	public static final int resourceIdLowerH4 = 0x7f0e0110;
	public static final int resourceIdLowerH5 = 0x7f0e0144;
	public static final int resourceIdLowerI = 0x7f0e0008;
	public static final int resourceIdLowerI0 = 0x7f0e003d;
	public static final int resourceIdLowerI1 = 0x7f0e0073;
	public static final int resourceIdLowerI2 = 0x7f0e00a7;
	public static final int resourceIdLowerI3 = 0x7f0e00dc;
	public static final int resourceIdLowerI4 = 0x7f0e0111;
	public static final int resourceIdLowerI5 = 0x7f0e0145;
	/**
	 * Among the Lower constants without a digit, the value equals the letter's position counted
	 * from A = 0. Here J is position 9, so the value is 0x7f0e0009.
	 */
	public static final int resourceIdLowerJ = 0x7f0e0009;
	public static final int resourceIdLowerJ0 = 0x7f0e003e;
	public static final int resourceIdLowerJ1 = 0x7f0e0074;
	public static final int resourceIdLowerJ2 = 0x7f0e00a8;
	public static final int resourceIdLowerJ3 = 0x7f0e00dd;
	public static final int resourceIdLowerJ4 = 0x7f0e0112;
	public static final int resourceIdLowerJ5 = 0x7f0e0146;
	public static final int resourceIdLowerK = 0x7f0e000a;
	public static final int resourceIdLowerK0 = 0x7f0e003f;
	public static final int resourceIdLowerK1 = 0x7f0e0075;
	public static final int resourceIdLowerK2 = 0x7f0e00a9;
	public static final int resourceIdLowerK3 = 0x7f0e00de;
	public static final int resourceIdLowerK4 = 0x7f0e0113;
	public static final int resourceIdLowerK5 = 0x7f0e0147;
	public static final int resourceIdLowerL = 0x7f0e000b;
	public static final int resourceIdLowerL0 = 0x7f0e0040;
	public static final int resourceIdLowerL1 = 0x7f0e0076;
	public static final int resourceIdLowerL2 = 0x7f0e00aa;
	public static final int resourceIdLowerL3 = 0x7f0e00df;
	public static final int resourceIdLowerL4 = 0x7f0e0114;
	public static final int resourceIdLowerL5 = 0x7f0e0148;
	public static final int resourceIdLowerM = 0x7f0e000c;
	public static final int resourceIdLowerM0 = 0x7f0e0041;
	public static final int resourceIdLowerM1 = 0x7f0e0077;
	public static final int resourceIdLowerM2 = 0x7f0e00ab;
	public static final int resourceIdLowerM3 = 0x7f0e00e0;
	public static final int resourceIdLowerM4 = 0x7f0e0115;
	public static final int resourceIdLowerM5 = 0x7f0e0149;
	public static final int resourceIdLowerN = 0x7f0e000d;
	public static final int resourceIdLowerN0 = 0x7f0e0042;
	public static final int resourceIdLowerN1 = 0x7f0e0078;
	public static final int resourceIdLowerN2 = 0x7f0e00ac;
	public static final int resourceIdLowerN3 = 0x7f0e00e1;
	public static final int resourceIdLowerN4 = 0x7f0e0116;
	public static final int resourceIdLowerN5 = 0x7f0e014a;
	public static final int resourceIdLowerO = 0x7f0e000e;
	public static final int resourceIdLowerO0 = 0x7f0e0043;
	public static final int resourceIdLowerO1 = 0x7f0e0079;
	public static final int resourceIdLowerO2 = 0x7f0e00ad;
	public static final int resourceIdLowerO3 = 0x7f0e00e2;
	public static final int resourceIdLowerO4 = 0x7f0e0117;
	public static final int resourceIdLowerO5 = 0x7f0e014b;
	public static final int resourceIdLowerP = 0x7f0e000f;
	public static final int resourceIdLowerP0 = 0x7f0e0044;
	public static final int resourceIdLowerP1 = 0x7f0e007a;
	public static final int resourceIdLowerP2 = 0x7f0e00ae;
	public static final int resourceIdLowerP3 = 0x7f0e00e3;
	public static final int resourceIdLowerP4 = 0x7f0e0118;
	public static final int resourceIdLowerP5 = 0x7f0e014c;
	public static final int resourceIdLowerQ = 0x7f0e0010;
	public static final int resourceIdLowerQ0 = 0x7f0e0045;
	public static final int resourceIdLowerQ1 = 0x7f0e007b;
	public static final int resourceIdLowerQ2 = 0x7f0e00af;
	public static final int resourceIdLowerQ3 = 0x7f0e00e4;
	public static final int resourceIdLowerQ4 = 0x7f0e0119;
	public static final int resourceIdLowerQ5 = 0x7f0e014d;
	public static final int resourceIdLowerR = 0x7f0e0011;
	public static final int resourceIdLowerR0 = 0x7f0e0046;
	public static final int resourceIdLowerR1 = 0x7f0e007c;
	public static final int resourceIdLowerR2 = 0x7f0e00b0;
	public static final int resourceIdLowerR3 = 0x7f0e00e5;
	public static final int resourceIdLowerR4 = 0x7f0e011a;
	public static final int resourceIdLowerR5 = 0x7f0e014e;
	public static final int resourceIdLowerS = 0x7f0e0012;
	/**
	 * This jumps by three from resourceIdLowerR0 = 0x7f0e0046, and no constant here uses
	 * 0x7f0e0047 or 0x7f0e0048. So for S through Z, the suffix 0 value is resourceIdLowerA0 plus
	 * the letter offset plus 2. For S: 0x35 + 18 + 2 = 0x49.
	 */
	public static final int resourceIdLowerS0 = 0x7f0e0049;
	public static final int resourceIdLowerS1 = 0x7f0e007d;
	public static final int resourceIdLowerS2 = 0x7f0e00b1;
	public static final int resourceIdLowerS3 = 0x7f0e00e6;
	public static final int resourceIdLowerS4 = 0x7f0e011b;
	public static final int resourceIdLowerS5 = 0x7f0e014f;
	public static final int resourceIdLowerT = 0x7f0e0013;
	public static final int resourceIdLowerT0 = 0x7f0e004a;
	public static final int resourceIdLowerT1 = 0x7f0e007e;
	public static final int resourceIdLowerT2 = 0x7f0e00b2;
	public static final int resourceIdLowerT3 = 0x7f0e00e7;
	public static final int resourceIdLowerT4 = 0x7f0e011c;
	public static final int resourceIdLowerT5 = 0x7f0e0150;
	public static final int resourceIdLowerU = 0x7f0e0014;
	public static final int resourceIdLowerU0 = 0x7f0e004b;
	public static final int resourceIdLowerU1 = 0x7f0e007f;
	public static final int resourceIdLowerU2 = 0x7f0e00b3;
	/**
	 * This jumps by two from resourceIdLowerT3 = 0x7f0e00e7, and 0x7f0e00e8 belongs to no constant
	 * here. So U3 through Z3 sit one above resourceIdLowerA3 plus the letter offset. For U: 0xd4 +
	 * 20 + 1 = 0xe9.
	 */
	public static final int resourceIdLowerU3 = 0x7f0e00e9;
	public static final int resourceIdLowerU4 = 0x7f0e011d;
	public static final int resourceIdLowerU5 = 0x7f0e0151;
	public static final int resourceIdLowerV = 0x7f0e0015;
	public static final int resourceIdLowerV0 = 0x7f0e004c;
	public static final int resourceIdLowerV1 = 0x7f0e0080;
	public static final int resourceIdLowerV2 = 0x7f0e00b4;
	public static final int resourceIdLowerV3 = 0x7f0e00ea;
	public static final int resourceIdLowerV4 = 0x7f0e011e;
	public static final int resourceIdLowerV5 = 0x7f0e0152;
	public static final int resourceIdLowerW = 0x7f0e0016;
	public static final int resourceIdLowerW0 = 0x7f0e004d;
	public static final int resourceIdLowerW1 = 0x7f0e0081;
	public static final int resourceIdLowerW2 = 0x7f0e00b5;
	public static final int resourceIdLowerW3 = 0x7f0e00eb;
	public static final int resourceIdLowerW4 = 0x7f0e011f;
	public static final int resourceIdLowerW5 = 0x7f0e0153;
	public static final int resourceIdLowerX = 0x7f0e0017;
	public static final int resourceIdLowerX0 = 0x7f0e004e;
	public static final int resourceIdLowerX1 = 0x7f0e0082;
	public static final int resourceIdLowerX2 = 0x7f0e00b6;
	public static final int resourceIdLowerX3 = 0x7f0e00ec;
	public static final int resourceIdLowerX4 = 0x7f0e0120;
	public static final int resourceIdLowerX5 = 0x7f0e0154;
	public static final int resourceIdLowerY = 0x7f0e0018;
	public static final int resourceIdLowerY0 = 0x7f0e004f;
	public static final int resourceIdLowerY1 = 0x7f0e0083;
	public static final int resourceIdLowerY2 = 0x7f0e00b7;
	public static final int resourceIdLowerY3 = 0x7f0e00ed;
	public static final int resourceIdLowerY4 = 0x7f0e0121;
	public static final int resourceIdLowerY5 = 0x7f0e0155;
	public static final int resourceIdLowerZ = 0x7f0e0019;
	public static final int resourceIdLowerZ0 = 0x7f0e0050;
	public static final int resourceIdLowerZ1 = 0x7f0e0084;
	public static final int resourceIdLowerZ2 = 0x7f0e00b8;
	public static final int resourceIdLowerZ3 = 0x7f0e00ee;
	public static final int resourceIdLowerZ4 = 0x7f0e0122;
	/**
	 * This closes the Lower suffix 5 block at 0x7f0e0156, and resourceIdUpperA5 = 0x7f0e0157
	 * follows it. The fields are declared in name order, not value order, so the largest value,
	 * 0x7f0e0172, sits mid-class at resourceIdLowerB6.
	 */
	public static final int resourceIdLowerZ5 = 0x7f0e0156;
}
