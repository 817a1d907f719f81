/*
 * Defines a chain of int constants in which each plain INDEX_n is the previous plain index plus
 * one, so INDEX_n evaluates to n, from INDEX_0 = 0 up to INDEX_59 = 59. The _ALIAS_ constants copy
 * an existing index instead of advancing it, so several names share one value without shifting the
 * numbering that follows. All fields are implicitly public static final compile-time constants, so
 * code that uses them has the values inlined at compile time and must be recompiled when a value
 * here changes.
 */
package com.solsatra.android.GAND.GloftMOTP.S800x480;

/**
 * Implementing classes see every constant by its bare name; nothing here declares a method.
 */
public interface IndexConstants {

	int INDEX_0 = 0;
	/**
	 * Each step refers to the one before it, so inserting or removing a plain INDEX line renumbers
	 * every later constant; for example, a new entry after INDEX_6 would make INDEX_7 evaluate to
	 * 8.
	 */
	int INDEX_1 = (INDEX_0 + 1);
	int INDEX_2 = (INDEX_1 + 1);
	int INDEX_3 = (INDEX_2 + 1);
	int INDEX_4 = (INDEX_3 + 1);
	int INDEX_5 = (INDEX_4 + 1);
	int INDEX_6 = (INDEX_5 + 1);
	int INDEX_7 = (INDEX_6 + 1);
	int INDEX_8 = (INDEX_7 + 1);
	int INDEX_9 = (INDEX_8 + 1);
	/**
	 * These aliases refer to INDEX_9 itself, so INDEX_9_ALIAS_1 through INDEX_9_ALIAS_4 all equal
	 * 9.
	 */
	int INDEX_9_ALIAS_1 = INDEX_9;
	int INDEX_9_ALIAS_2 = INDEX_9;
	int INDEX_9_ALIAS_3 = INDEX_9;
	int INDEX_9_ALIAS_4 = INDEX_9;
	/**
	 * INDEX_10 builds on INDEX_9, not on the last alias, which is why it is 10.
	 */
	int INDEX_10 = (INDEX_9 + 1);
	int INDEX_11 = (INDEX_10 + 1);
	int INDEX_12 = (INDEX_11 + 1);
	int INDEX_13 = (INDEX_12 + 1);
	int INDEX_14 = (INDEX_13 + 1);
	/**
	 * Forty aliases of INDEX_14 follow, each equal to 14; adding or dropping one changes no other
	 * value.
	 */
	int INDEX_14_ALIAS_1 = INDEX_14;
	int INDEX_14_ALIAS_2 = INDEX_14;
	int INDEX_14_ALIAS_3 = INDEX_14;
	int INDEX_14_ALIAS_4 = INDEX_14;
	int INDEX_14_ALIAS_5 = INDEX_14;
	int INDEX_14_ALIAS_6 = INDEX_14;
	int INDEX_14_ALIAS_7 = INDEX_14;
	int INDEX_14_ALIAS_8 = INDEX_14;
	int INDEX_14_ALIAS_9 = INDEX_14;
	int INDEX_14_ALIAS_10 = INDEX_14;
	int INDEX_14_ALIAS_11 = INDEX_14;
	int INDEX_14_ALIAS_12 = INDEX_14;
	int INDEX_14_ALIAS_13 = INDEX_14;
	int INDEX_14_ALIAS_14 = INDEX_14;
	int INDEX_14_ALIAS_15 = INDEX_14;
	int INDEX_14_ALIAS_16 = INDEX_14;
	int INDEX_14_ALIAS_17 = INDEX_14;
	int INDEX_14_ALIAS_18 = INDEX_14;
	int INDEX_14_ALIAS_19 = INDEX_14;
	int INDEX_14_ALIAS_20 = INDEX_14;
	int INDEX_14_ALIAS_21 = INDEX_14;
	int INDEX_14_ALIAS_22 = INDEX_14;
	int INDEX_14_ALIAS_23 = INDEX_14;
	int INDEX_14_ALIAS_24 = INDEX_14;
	int INDEX_14_ALIAS_25 = INDEX_14;
	int INDEX_14_ALIAS_26 = INDEX_14;
	int INDEX_14_ALIAS_27 = INDEX_14;
	int INDEX_14_ALIAS_28 = INDEX_14;
	int INDEX_14_ALIAS_29 = INDEX_14;
	int INDEX_14_ALIAS_30 = INDEX_14;
	int INDEX_14_ALIAS_31 = INDEX_14;
	int INDEX_14_ALIAS_32 = INDEX_14;
	int INDEX_14_ALIAS_33 = INDEX_14;
	int INDEX_14_ALIAS_34 = INDEX_14;
	int INDEX_14_ALIAS_35 = INDEX_14;
	int INDEX_14_ALIAS_36 = INDEX_14;
	int INDEX_14_ALIAS_37 = INDEX_14;
	int INDEX_14_ALIAS_38 = INDEX_14;
	int INDEX_14_ALIAS_39 = INDEX_14;
	int INDEX_14_ALIAS_40 = INDEX_14;
	/**
	 * Counting resumes from INDEX_14, so INDEX_15 is 15 despite the forty alias lines above it.
	 */
	int INDEX_15 = (INDEX_14 + 1);
	int INDEX_16 = (INDEX_15 + 1);
	int INDEX_17 = (INDEX_16 + 1);
	int INDEX_18 = (INDEX_17 + 1);
	int INDEX_19 = (INDEX_18 + 1);
	int INDEX_20 = (INDEX_19 + 1);
	int INDEX_21 = (INDEX_20 + 1);
	int INDEX_22 = (INDEX_21 + 1);
	int INDEX_23 = (INDEX_22 + 1);
	int INDEX_24 = (INDEX_23 + 1);
	/**
	 * Both aliases equal 24.
	 */
	int INDEX_24_ALIAS_1 = INDEX_24;
	int INDEX_24_ALIAS_2 = INDEX_24;
	int INDEX_25 = (INDEX_24 + 1);
	int INDEX_26 = (INDEX_25 + 1);
	int INDEX_27 = (INDEX_26 + 1);
	int INDEX_28 = (INDEX_27 + 1);
	int INDEX_29 = (INDEX_28 + 1);
	int INDEX_30 = (INDEX_29 + 1);
	int INDEX_31 = (INDEX_30 + 1);
	int INDEX_32 = (INDEX_31 + 1);
	int INDEX_33 = (INDEX_32 + 1);
	int INDEX_34 = (INDEX_33 + 1);
	int INDEX_35 = (INDEX_34 + 1);
	int INDEX_36 = (INDEX_35 + 1);
	int INDEX_37 = (INDEX_36 + 1);
	int INDEX_38 = (INDEX_37 + 1);
	int INDEX_39 = (INDEX_38 + 1);
	int INDEX_40 = (INDEX_39 + 1);
	/**
	 * INDEX_40_ALIAS_1 through INDEX_40_ALIAS_5 equal 40, and INDEX_41 is still 41.
	 */
	int INDEX_40_ALIAS_1 = INDEX_40;
	int INDEX_40_ALIAS_2 = INDEX_40;
	int INDEX_40_ALIAS_3 = INDEX_40;
	int INDEX_40_ALIAS_4 = INDEX_40;
	int INDEX_40_ALIAS_5 = INDEX_40;
	int INDEX_41 = (INDEX_40 + 1);
	int INDEX_42 = (INDEX_41 + 1);
	int INDEX_43 = (INDEX_42 + 1);
	int INDEX_44 = (INDEX_43 + 1);
	int INDEX_45 = (INDEX_44 + 1);
	/**
	 * Three aliases, each equal to 45.
	 */
	int INDEX_45_ALIAS_1 = INDEX_45;
	int INDEX_45_ALIAS_2 = INDEX_45;
	int INDEX_45_ALIAS_3 = INDEX_45;
	int INDEX_46 = (INDEX_45 + 1);
	int INDEX_47 = (INDEX_46 + 1);
	int INDEX_48 = (INDEX_47 + 1);
	int INDEX_49 = (INDEX_48 + 1);
	/**
	 * Five aliases, each equal to 49; INDEX_50 continues from INDEX_49.
	 */
	int INDEX_49_ALIAS_1 = INDEX_49;
	int INDEX_49_ALIAS_2 = INDEX_49;
	int INDEX_49_ALIAS_3 = INDEX_49;
	int INDEX_49_ALIAS_4 = INDEX_49;
	int INDEX_49_ALIAS_5 = INDEX_49;
	int INDEX_50 = (INDEX_49 + 1);
	int INDEX_51 = (INDEX_50 + 1);
	int INDEX_52 = (INDEX_51 + 1);
	int INDEX_53 = (INDEX_52 + 1);
	int INDEX_54 = (INDEX_53 + 1);
	int INDEX_55 = (INDEX_54 + 1);
	int INDEX_56 = (INDEX_55 + 1);
	int INDEX_57 = (INDEX_56 + 1);
	int INDEX_58 = (INDEX_57 + 1);
	/**
	 * Thirty-two aliases of INDEX_58 follow, all equal to 58.
	 */
	int INDEX_58_ALIAS_1 = INDEX_58;
	int INDEX_58_ALIAS_2 = INDEX_58;
	int INDEX_58_ALIAS_3 = INDEX_58;
	int INDEX_58_ALIAS_4 = INDEX_58;
	int INDEX_58_ALIAS_5 = INDEX_58;
	int INDEX_58_ALIAS_6 = INDEX_58;
	int INDEX_58_ALIAS_7 = INDEX_58;
	int INDEX_58_ALIAS_8 = INDEX_58;
	int INDEX_58_ALIAS_9 = INDEX_58;
	int INDEX_58_ALIAS_10 = INDEX_58;
	int INDEX_58_ALIAS_11 = INDEX_58;
	int INDEX_58_ALIAS_12 = INDEX_58;
	int INDEX_58_ALIAS_13 = INDEX_58;
	int INDEX_58_ALIAS_14 = INDEX_58;
	int INDEX_58_ALIAS_15 = INDEX_58;
	int INDEX_58_ALIAS_16 = INDEX_58;
	int INDEX_58_ALIAS_17 = INDEX_58;
	int INDEX_58_ALIAS_18 = INDEX_58;
	int INDEX_58_ALIAS_19 = INDEX_58;
	int INDEX_58_ALIAS_20 = INDEX_58;
	int INDEX_58_ALIAS_21 = INDEX_58;
	int INDEX_58_ALIAS_22 = INDEX_58;
	int INDEX_58_ALIAS_23 = INDEX_58;
	int INDEX_58_ALIAS_24 = INDEX_58;
	int INDEX_58_ALIAS_25 = INDEX_58;
	int INDEX_58_ALIAS_26 = INDEX_58;
	int INDEX_58_ALIAS_27 = INDEX_58;
	int INDEX_58_ALIAS_28 = INDEX_58;
	int INDEX_58_ALIAS_29 = INDEX_58;
	int INDEX_58_ALIAS_30 = INDEX_58;
	int INDEX_58_ALIAS_31 = INDEX_58;
	int INDEX_58_ALIAS_32 = INDEX_58;
	/**
	 * INDEX_59 is the highest value defined here, giving 60 distinct values in the range 0 to 59.
	 */
	int INDEX_59 = (INDEX_58 + 1);
}
