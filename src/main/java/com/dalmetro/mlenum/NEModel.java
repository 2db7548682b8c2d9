/*
 * Defines the fixed set of network-element model constants, each built once from a model string,
 * and groups them into product families through static predicate methods. Because the constructor
 * is private, the public static fields are the only NEModel instances, so code elsewhere can
 * compare models by reference or by equals. valueOf turns a string back into a constant through
 * the inherited getByValue lookup. The family predicates take a model and test it in one of three
 * ways: by identity (isModel50), by equals against a list of constants (most methods), or by
 * substring of toString() (the 7xx methods). isModelOneAccess works on a raw string instead.
 */
package com.dalmetro.mlenum;

/**
 * Enumeration of potential NE model.
 *
 */
public class NEModel extends StringEnumeration {

	/**
	 * All of these fields are initialized when the class loads. No other code can add instances,
	 * so a new model needs a new field here and usually an entry in each family predicate it
	 * belongs to.
	 */
	public static final NEModel ML1500 = new NEModel("MetaLIGHT-1500");
	public static final NEModel ML100E = new NEModel("MetaLIGHT-100E");
	public static final NEModel ML100L = new NEModel("MetaLIGHT-100L");
	public static final NEModel ML100E_E1 = new NEModel("MetaLIGHT-100E/E1");
	public static final NEModel ML100E1 = new NEModel("MetaLIGHT-100E1");

	/**
	 * The _OLD constants carry the long "MetaLIGHT-" strings, while their twins without the suffix
	 * further down carry the short "ML" strings. isModel50 accepts both spellings of the 5x
	 * models, and isModel1000 and isModelHasSDU accept both spellings of the 130/1300 models, so a
	 * caller gets the same family answer for either form.
	 */
	public static final NEModel ML51_OLD = new NEModel("MetaLIGHT-51");
	public static final NEModel ML52_OLD = new NEModel("MetaLIGHT-52");
	public static final NEModel ML52N_OLD = new NEModel("MetaLIGHT-52N");
	public static final NEModel ML54N_OLD = new NEModel("MetaLIGHT-54N");
	public static final NEModel ML54C_OLD = new NEModel("MetaLIGHT-54C");
	public static final NEModel ML58N_OLD = new NEModel("MetaLIGHT-58N");
	public static final NEModel ML58C_OLD = new NEModel("MetaLIGHT-58C");
	public static final NEModel ML3000 = new NEModel("MetaLIGHT-3000");
	public static final NEModel ML1300_OLD = new NEModel("MetaLIGHT-1300");
	public static final NEModel ML130_OLD = new NEModel("MetaLIGHT-130");
	public static final NEModel ML150 = new NEModel("MetaLIGHT-150");

	public static final NEModel ML51 = new NEModel("ML51");
	public static final NEModel ML52 = new NEModel("ML52");
	public static final NEModel ML52N = new NEModel("ML52N");
	public static final NEModel ML54N = new NEModel("ML54N");
	public static final NEModel ML54C = new NEModel("ML54C");
	public static final NEModel ML58N = new NEModel("ML58N");
	public static final NEModel ML58C = new NEModel("ML58C");
	public static final NEModel ML1300 = new NEModel("ML1300");
	public static final NEModel ML130 = new NEModel("ML130");
	public static final NEModel ML58R = new NEModel("ML58R");
	public static final NEModel ML530 = new NEModel("ML530");
	public static final NEModel ML530E = new NEModel("ML530E");
	public static final NEModel ML540E = new NEModel("ML540E");
	public static final NEModel ML520i = new NEModel("ML520i");

	/**
	 * Every constant in this MetaLIGHT-6x block, ML61 through ML68M, is listed in isModel60.
	 */
	public static final NEModel ML61 = new NEModel("MetaLIGHT-61");
	public static final NEModel ML62 = new NEModel("MetaLIGHT-62");
	public static final NEModel ML62N = new NEModel("MetaLIGHT-62N");
	public static final NEModel ML62P = new NEModel("MetaLIGHT-62P");
	public static final NEModel ML64 = new NEModel("MetaLIGHT-64");
	public static final NEModel ML64N = new NEModel("MetaLIGHT-64N");
	public static final NEModel ML64C = new NEModel("MetaLIGHT-64C");
	public static final NEModel ML64L = new NEModel("MetaLIGHT-64L");
	public static final NEModel ML64P = new NEModel("MetaLIGHT-64P");
	public static final NEModel ML64Q = new NEModel("MetaLIGHT-64Q");
	public static final NEModel ML64T = new NEModel("MetaLIGHT-64T");
	public static final NEModel ML64D = new NEModel("MetaLIGHT-64D");
	public static final NEModel ML68 = new NEModel("MetaLIGHT-68");
	public static final NEModel ML68N = new NEModel("MetaLIGHT-68N");
	public static final NEModel ML68C = new NEModel("MetaLIGHT-68C");
	public static final NEModel ML68Q = new NEModel("MetaLIGHT-68Q");
	public static final NEModel ML68D = new NEModel("MetaLIGHT-68D");
	public static final NEModel ML68P = new NEModel("MetaLIGHT-68P");
	public static final NEModel ML68F = new NEModel("MetaLIGHT-68F");
	public static final NEModel ML68T = new NEModel("MetaLIGHT-68T");
	public static final NEModel ML68G = new NEModel("MetaLIGHT-68G");
	public static final NEModel ML68M = new NEModel("MetaLIGHT-68M");
	public static final NEModel ML611 = new NEModel("ML611");
	public static final NEModel ML612 = new NEModel("ML612");
	public static final NEModel ML614 = new NEModel("ML614");
	public static final NEModel ML621 = new NEModel("ML621");
	public static final NEModel ML622 = new NEModel("ML622");
	public static final NEModel ML622D = new NEModel("ML622D");
	public static final NEModel ML624 = new NEModel("ML624");
	public static final NEModel ML628 = new NEModel("ML628");
	public static final NEModel ML628B = new NEModel("ML628B");
	public static final NEModel ML638 = new NEModel("ML638");
	public static final NEModel ML6416 = new NEModel("ML6416");
	public static final NEModel ML6416I = new NEModel("ML6416I");
	public static final NEModel ML6416E = new NEModel("ML6416E");
	public static final NEModel ML644E = new NEModel("ML644E");
	public static final NEModel ML648E = new NEModel("ML648E");
	public static final NEModel ML616 = new NEModel("ML616");
	public static final NEModel ML642 = new NEModel("ML642");
	public static final NEModel ML644 = new NEModel("ML644");
	public static final NEModel ML644G = new NEModel("ML644G");
	public static final NEModel ML648 = new NEModel("ML648");
	public static final NEModel ML648G = new NEModel("ML648G");
	public static final NEModel ML654 = new NEModel("ML654");
	public static final NEModel ML658 = new NEModel("ML658");
	public static final NEModel ML668 = new NEModel("ML668");
	public static final NEModel ML678 = new NEModel("ML678");
	public static final NEModel ML6816ES = new NEModel("ML6816ES");
	public static final NEModel ML688ES = new NEModel("ML688ES");
	public static final NEModel ML6916E = new NEModel("ML6916E");
	public static final NEModel ML6916ES = new NEModel("ML6916ES");
	public static final NEModel ML698ES = new NEModel("ML698ES");
	public static final NEModel ML698E = new NEModel("ML698E");
	public static final NEModel ML680DF = new NEModel("ML680DF");
	public static final NEModel ML680DFT = new NEModel("ML680DFT");
	public static final NEModel ML680DFTP = new NEModel("ML680DFTP");

	/**
	 * Java identifiers cannot contain a hyphen, so the "-M" in the model string becomes "_M" in
	 * the field name. All six "-M" models are listed in both isModel60 and isModelICPE.
	 */
	public static final NEModel ML680D_M = new NEModel("ML680D-M");
	public static final NEModel ML680DL_M = new NEModel("ML680DL-M");
	public static final NEModel ML680DLP_M = new NEModel("ML680DLP-M");

	public static final NEModel ML682D = new NEModel("ML682D");
	public static final NEModel ML684D = new NEModel("ML684D");
	public static final NEModel ML684D_M = new NEModel("ML684D-M");
	public static final NEModel ML684DL_M = new NEModel("ML684DL-M");
	public static final NEModel ML684DLP_M = new NEModel("ML684DLP-M");

	public static final NEModel ML684DT = new NEModel("ML684DT");
	public static final NEModel ML684DTP = new NEModel("ML684DTP");
	public static final NEModel ML684M = new NEModel("ML684M");
	public static final NEModel ML604D = new NEModel("ML604D");
	public static final NEModel ML684 = new NEModel("ML684");
	public static final NEModel ML688 = new NEModel("ML688");
	public static final NEModel ML698 = new NEModel("ML698");
	public static final NEModel ML2300 = new NEModel("ML2300");
	public static final NEModel ML230  = new NEModel("ML230");
	public static final NEModel ML628E = new NEModel("ML628E");
	public static final NEModel ML42 = new NEModel("ML42");

	public static final NEModel ONE80 = new NEModel("ONE80");
	public static final NEModel ONE80A = new NEModel("ONE80A");
	public static final NEModel ONE100A8FU = new NEModel("ONE100A8FU");
	public static final NEModel ONE100A8FE = new NEModel("ONE100A8FE");
	public static final NEModel ONE1424A = new NEModel("ONE1424A");
	public static final NEModel ONE700A1PU = new NEModel("ONE700A1PU");
	public static final NEModel ONE700A1PE = new NEModel("ONE700A1PE");
	public static final NEModel ONE700A2PU = new NEModel("ONE700A2PU");
	public static final NEModel ONE700A2PE = new NEModel("ONE700A2PE");
	/**
	 * A Java identifier cannot start with a digit, hence the leading underscore before a model
	 * string that begins with "4".
	 */
	public static final NEModel _4SHDSLEA  = new NEModel("4SHDSLEA");
	public static final NEModel ONE270A16FU = new NEModel("ONE270A16FU");
	public static final NEModel ONE700A24FU = new NEModel("ONE700A24FU");
	public static final NEModel ONE270A16FE = new NEModel("ONE270A16FE");
	public static final NEModel ONE270A24FU = new NEModel("ONE270A24FU");

	/**
	 * These four R models appear only in isModelOneAccess. They are named there explicitly
	 * because, by the strings given here, they contain no "ONE" and would not match that method's
	 * substring clause.
	 */
	public static final NEModel ML621R = new NEModel("ML621R");
	public static final NEModel ML622R = new NEModel("ML622R");
	public static final NEModel ML624R = new NEModel("ML624R");
	public static final NEModel ML634R = new NEModel("ML634R");
	public static final NEModel ML698G = new NEModel("ML698G");

	public static final NEModel ML654S = new NEModel("ML654S");
	public static final NEModel ML658S = new NEModel("ML658S");

	public static final NEModel ML624i = new NEModel("ML624i");
	public static final NEModel ML622i = new NEModel("ML622i");
	public static final NEModel ML621i = new NEModel("ML621i");
	public static final NEModel ML622B = new NEModel("ML622B");
	public static final NEModel ML624B = new NEModel("ML624B");
	public static final NEModel ML700 = new NEModel("ML700");

	/**
	 * The field names turn the "-O"/"-R" suffix into "_O"/"_R". The isModel74x and isModel75x
	 * predicates find these models mostly by a substring of toString() rather than by listing each
	 * field.
	 */
	public static final NEModel ML742_O = new NEModel("ML742-O");
	public static final NEModel ML742_R = new NEModel("ML742-R");
	public static final NEModel ML744_O = new NEModel("ML744-O");
	public static final NEModel ML744B_O = new NEModel("ML744B-O");
	public static final NEModel ML744_R = new NEModel("ML744-R");
	public static final NEModel ML744B_R = new NEModel("ML744B-R");
	public static final NEModel ML748_O = new NEModel("ML748-O");
	public static final NEModel ML748B_O = new NEModel("ML748B-O");
	public static final NEModel ML748_R = new NEModel("ML748-R");
	public static final NEModel ML748B_R = new NEModel("ML748B-R");
	public static final NEModel ML754_O = new NEModel("ML754-O");
	public static final NEModel ML754_R = new NEModel("ML754-R");
	public static final NEModel ML758_O = new NEModel("ML758-O");
	public static final NEModel ML758_R = new NEModel("ML758-R");
	public static final NEModel ML758S_O = new NEModel("ML758S-O");
	public static final NEModel ML758S_R = new NEModel("ML758S-R");
	public static final NEModel ML2316 = new NEModel("ML2316");
	public static final NEModel ML2316N = new NEModel("ML2316N");

	public static final NEModel ML652V = new NEModel("ML652V");
	public static final NEModel ML652T = new NEModel("ML652T");
	public static final NEModel ML652VT = new NEModel("ML652VT");
	public static final NEModel ML654VT = new NEModel("ML654VT");

	public static final NEModel ML644EL = new NEModel("ML644EL");
	public static final NEModel ML6916EL = new NEModel("ML6916EL");

	public static final NEModel GL8916L = new NEModel("GL8916L");
	public static final NEModel GL8916L_R = new NEModel("GL8916L-R");

	public static final NEModel ML6916EN = new NEModel("ML6916EN");
	public static final NEModel ML2316B  = new NEModel("ML2316B");

	/**
	 * Private, so the shown static fields are the only instances ever created. This is what lets
	 * isModel50 compare with == safely.
	 */
	private NEModel(String value) {
		super(value);
	}

	/**
	 * Delegates to the inherited getByValue lookup with this class as the key type and casts the
	 * result back to NEModel.
	 */
	public static NEModel valueOf(String s) {
		return (NEModel) getByValue(s, NEModel.class);
	}

	/**
	 * Uses reference comparison, which is correct only because each model exists as a single
	 * instance. A null argument matches none of the references and returns false rather than
	 * throwing. ML58R is deliberately not in this set; it is counted by isModel60 instead.
	 */
	public static boolean isModel50(NEModel type) {
		if (type == ML51 ||
			type == ML52 ||
			type == ML52N ||
			type == ML54N ||
			type == ML58N ||
			type == ML54C ||
			type == ML58C ||
			type == ML51_OLD ||
			type == ML52_OLD ||
			type == ML52N_OLD ||
			type == ML54N_OLD ||
			type == ML58N_OLD ||
			type == ML54C_OLD ||
			type == ML58C_OLD) {
			return true;
		}

		return false;
	}

	/**
	 * Calls equals on the argument itself, so passing null throws NullPointerException.
	 */
	public static boolean isModel58R(NEModel type) {
		return type.equals(ML58R);
	}

	/**
	 * The broadest family. It contains every model accepted by isModel64x, isModel650,
	 * isModel650S, isModel62xi, isModelNgn and isModelICPE, plus ML58R and GL8916L, so a model in
	 * any of those subfamilies also answers true here. The first operands call type.equals, so a
	 * null argument throws NullPointerException before the later ML.equals(type) operands are
	 * reached.
	 */
	public static boolean isModel60(NEModel type) {
		if (type.equals(ML61) ||
			type.equals(ML62) ||
			type.equals(ML62N) ||
			type.equals(ML62P) ||
			type.equals(ML64) ||
			type.equals(ML64N) ||
			type.equals(ML64C) ||
			type.equals(ML64L) ||
			type.equals(ML64P) ||
			type.equals(ML64Q) ||
			type.equals(ML64T) ||
			type.equals(ML64D) ||
			type.equals(ML68) ||
			type.equals(ML68N) ||
			type.equals(ML68C) ||
			type.equals(ML68Q) ||
			type.equals(ML68D) ||
			type.equals(ML68G) ||
			type.equals(ML68F) ||
			type.equals(ML68T) ||
			type.equals(ML68P) ||
			type.equals(ML68M) ||
			type.equals(ML611) ||
			type.equals(ML612) ||
			type.equals(ML614) ||
			type.equals(ML616) ||
			type.equals(ML6416) ||
			type.equals(ML622) ||
			type.equals(ML624) ||
			type.equals(ML628) ||
			type.equals(ML638) ||
			type.equals(ML644) ||
			type.equals(ML628B) ||
			type.equals(ML648) ||
			type.equals(ML654) ||
			type.equals(ML658) ||
			type.equals(ML654S) ||
			type.equals(ML658S) ||
			type.equals(ML668) ||
			type.equals(ML678) ||
			type.equals(ML688) ||
			type.equals(ML58R) ||
			type.equals(ML621) ||
			type.equals(ML642) ||
			type.equals(ML644G) ||
			type.equals(ML648G) ||
			type.equals(ML628E) ||
			type.equals(ML698) ||
			type.equals(ML698G) ||
			type.equals(ML622i) ||
			type.equals(ML624i) ||
			type.equals(ML621i) ||
			type.equals(ML622B) ||
			type.equals(ML624B) ||
			type.equals(ML684) ||
			type.equals(ML6416I) ||
			type.equals(ML6416E) ||
			ML644E.equals(type) ||
			ML648E.equals(type) ||
			ML682D.equals(type) ||
			ML684D.equals(type) ||
			ML680DF.equals(type) ||
			ML684DT.equals(type) ||
			ML680DFT.equals(type) ||
			ML680DFTP.equals(type) ||
			ML684DTP.equals(type) ||
			ML604D.equals(type) ||
			ML6816ES.equals(type) ||
			ML688ES.equals(type) ||
			ML6916ES.equals(type) ||
			ML698ES.equals(type) ||
			ML652V.equals(type) ||
			ML652VT.equals(type) ||
			ML652T.equals(type) ||
			ML654VT.equals(type) ||
			ML6916E.equals(type) ||
			ML6916EN.equals(type) ||
			ML684M.equals(type) ||
			ML2316B.equals(type) ||
			ML2316.equals(type) ||
			ML6916EL.equals(type) ||
			ML644EL.equals(type) ||
			ML622D.equals(type) ||
			ML698E.equals(type) ||
			GL8916L.equals(type) ||
			ML684D_M.equals(type) ||
			ML684DL_M.equals(type) ||
			ML684DLP_M.equals(type) ||
			ML680D_M.equals(type) ||
			ML680DL_M.equals(type) ||
			ML680DLP_M.equals(type)
		) {
			return true;
		}

		return false;
	}

	/**
	 * All five models here are also in isModel60. A null argument throws NullPointerException at
	 * the first equals call.
	 */
	public static boolean isModel64x(NEModel type) {
        if (
            type.equals(ML642) ||
            type.equals(ML644) ||
            type.equals(ML648) ||
			type.equals(ML644G) ||
			type.equals(ML648G)
        ) {
            return true;
        }
		return false;
	}

	/**
	 * Matches only the plain ML6416. ML6416I and ML6416E are not counted here; they are grouped
	 * under isModelNgn.
	 */
	public static boolean isModel6416(NEModel type) {
		return type.equals(ML6416);
	}


	/**
	 * All twelve models here are also listed in isModel60. The first two operands call
	 * type.equals, so null throws NullPointerException.
	 */
	public static boolean isModelNgn(NEModel type) {
		if (
			type.equals(ML6416I) ||
			type.equals(ML6416E) ||
			ML644E.equals(type) ||
			ML648E.equals(type) ||
			ML6916ES.equals(type) ||
			ML698ES.equals(type) ||
			ML6916E.equals(type) ||
			ML698E.equals(type) ||
			ML2316B.equals(type) ||
			ML2316.equals(type) ||
			ML6916EL.equals(type) ||
			ML644EL.equals(type)
		) {
			return true;
		}
		return false;
	}

	/**
	 * Accepts both the short and the "MetaLIGHT-" spellings of 130 and 1300, plus ML230.
	 */
	public static boolean isModel1000(NEModel modelType) {
		if (
				modelType.equals(ML1300) ||
				modelType.equals(ML130) ||
				modelType.equals(ML1300_OLD) ||
				modelType.equals(ML130_OLD) ||
				modelType.equals(ML230)
		) {
			return true;
		}
		return false;
	}

	/**
	 * Accepts the same six-string set as isModel1000 plus ML2300. For example, ML2300 gives true
	 * here but false from isModel1000.
	 */
	public static boolean isModelHasSDU(NEModel modelType) {
		if (
				modelType.equals(ML1300) ||
						modelType.equals(ML130) ||
						modelType.equals(ML1300_OLD) ||
						modelType.equals(ML130_OLD) ||
						modelType.equals(ML230) ||
						modelType.equals(ML2300)
		) {
			return true;
		}
		return false;
	}

	/**
	 * isModel650 already calls isModel650S, so this always returns the same result as isModel650
	 * alone.
	 */
	public static boolean isModel65x(NEModel type) {
		return isModel650(type) || isModel650S(type);
	}

	/**
	 * The 650S models count as 650 through the isModel650S call. So ML654S yields true here, as do
	 * ML654 and ML658.
	 */
	public static boolean isModel650(NEModel type) {
        if (
			type.equals(ML654) ||
            type.equals(ML658)  ||
			isModel650S(type)
        ) {
            return true;
        }
		return false;
	}

	/**
	 * Models with the S suffix only. Null throws NullPointerException at type.equals.
	 */
	public static boolean isModel650S(NEModel type) {
		if (
				type.equals(ML654S) ||
				type.equals(ML658S)
		) {
			return true;
		}
		return false;
	}

    /**
     * Groups the i and B variants of the 62x models. All five are also in isModel60.
     */
    public static boolean isModel62xi(NEModel type) {
        if (
			type.equals(ML622i) ||
            type.equals(ML624i)  ||
			type.equals(ML621i)  ||
			type.equals(ML622B)  ||
			type.equals(ML624B)
        ) {
            return true;
        }
		return false;
	}

	/**
	 * Matches any model whose toString() contains "74" anywhere, not only as a prefix. The
	 * explicit ML748_O/ML748_R checks add only models whose text lacks that substring.
	 */
	public static boolean isModel740(NEModel type) {
		return type.toString().contains("74") || type.equals(ML748_O) || type.equals(ML748_R);
	}

	/**
	 * Substring test on "742" first; the equals checks then cover the two 742 constants directly.
	 */
	public static boolean isModel742(NEModel type) {
		return type.toString().contains("742") || type.equals(ML742_O) || type.equals(ML742_R);
	}

	/**
	 * The "744" substring covers both the plain and B variants by text. The four equals checks
	 * name the same constants explicitly.
	 */
	public static boolean isModel744(NEModel type) {
		return type.toString().contains("744")  || type.equals(ML744_O) || type.equals(ML744_R)
				|| type.equals(ML744B_O) || type.equals(ML744B_R);
	}

	/**
	 * Same pattern as isModel744, with "748": a substring test followed by explicit checks of the
	 * four 748 constants.
	 */
	public static boolean isModel748(NEModel type) {
		return type.toString().contains("748") || type.equals(ML748_O) || type.equals(ML748_R)
				|| type.equals(ML748B_O) || type.equals(ML748B_R);
	}

	/**
	 * Pure substring test, so any model whose toString() contains "75" at any position qualifies.
	 */
	public static boolean isModel750(NEModel type) {
		return type.toString().contains("75");
	}

	/**
	 * Union of the isModel750 substring and the "74" substring used by isModel740. It calls
	 * toString() twice and lists no constants explicitly.
	 */
	public static boolean isModel7xx(NEModel type) {
		return type.toString().contains("75") || type.toString().contains("74");
	}

	/**
	 * The four ML5xx models. They appear in no other family predicate here.
	 */
	public static boolean isModel500(NEModel type) {
		return type.equals(ML530) || type.equals(ML520i) || type.equals(ML530E) || type.equals(ML540E);
	}

	/**
	 * Every model in this set is also accepted by isModel60. The first two operands call
	 * type.equals, so a null argument throws NullPointerException.
	 */
	public static boolean isModelICPE(NEModel type) {
		return type.equals(ML684D) ||
				type.equals(ML682D) ||
				ML680DF.equals(type) ||
				ML684DT.equals(type) ||
				ML680DFT.equals(type) ||
				ML680DFTP.equals(type) ||
				ML684DTP.equals(type) ||
				ML604D.equals(type) || 
				ML622D.equals(type) ||
				ML684D_M.equals(type) ||
				ML684DL_M.equals(type) ||
				ML684DLP_M.equals(type) ||
				ML680D_M.equals(type) ||
				ML680DL_M.equals(type) ||
				ML680DLP_M.equals(type)
		;
	}



	/**
	 * Takes a card-type string rather than an NEModel and compares it against each constant's
	 * toString() with String.equals, which returns false for a null argument. The final clause
	 * checks for null before contains, so null yields false. Any string containing "ONE" anywhere
	 * matches, for example "ONE999", even if no constant has that value.
	 */
	public static boolean isModelOneAccess(String cardType) {
		return ONE80.toString().equals(cardType) ||
				ONE80A.toString().equals(cardType) ||
				ONE100A8FU.toString().equals(cardType) ||
				ONE100A8FE.toString().equals(cardType) ||
				ONE700A1PU.toString().equals(cardType) ||
				ONE700A1PE.toString().equals(cardType) ||
				_4SHDSLEA.toString().equals(cardType) ||
				ONE700A2PU.toString().equals(cardType) ||
				ONE700A2PE.toString().equals(cardType) ||
				ONE270A16FU.toString().equals(cardType) ||
				ONE700A24FU.toString().equals(cardType) ||
				ONE270A16FE.toString().equals(cardType) ||
				ONE270A24FU.toString().equals(cardType) ||
				ML621R.toString().equals(cardType) ||
				ML622R.toString().equals(cardType) ||
				ML624R.toString().equals(cardType) ||
				ML634R.toString().equals(cardType) ||
				(cardType != null && cardType.contains("ONE"))
		;
	}

	/**
	 * Puts the constant on the left of equals. GL8916L also counts as a 60 model, but GL8916L_R
	 * does not.
	 */
	public static boolean isModel800(NEModel type) {
		return GL8916L.equals(type) || GL8916L_R.equals(type);
	}

}
