/*
 * Declares only compile-time String constants, each a two-character code, grouped in the nested
 * interface a_2. Interface fields are implicitly public static final, so callers read them as
 * b.a_2.X and the compiler inlines the values.
 */
package com.chuanglan.shanyan_sdk.a;

public interface b {
     interface a_2 {
		String    A="b4";
		String    B="be";
		String    C="b3";
		String    D="b6";
		String    E="bd";
		String    F="b9";
		String    G="bf";
		String    H="a1";
		String    I="a2";
		String    J="a3";
		String    K="a4";
		String 	  L="bn";
		/**
		 * Java names are case-sensitive, so the lower-case constants are separate fields from the
		 * upper-case ones, with their own codes.
		 */
		String    a="id";
		String    b="i4";
		String    c="i3";
		String    d="i5";
		String    e="i6";
		String    f="i2";
		String    g="bm";

		String    h="i8";
		String    i="i1";
		String    j="i7";
		String    k="i9";
		String 	  l="b2";
		String    m="bc";
		String    n="bh";

		String    o="bk";

		String    p="bp";
		String    q="ba";
		String    r="b7";

		String    s="bi";
		String    t="b8";
		String    u="bg";
		String    v="bj";
		String    w="bb";
		String    x="bl";
		String    y="b5";
		String    z="b1";



	}

}
