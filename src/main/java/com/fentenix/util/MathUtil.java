package com.fentenix.util;

import java.math.BigDecimal;

public class MathUtil {

	public static double multiply(double a, double b) {
		return new BigDecimal(Double.toString(a)).multiply(new BigDecimal(Double.toString(b))).doubleValue();
	}

	public static double divide(double a, double b) {
		return new BigDecimal(Double.toString(a)).divide(new BigDecimal(Double.toString(b)), 10,
				BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	public static BigDecimal multiply(String... factors) {
		BigDecimal result = BigDecimal.ONE;
		for (String factor : factors) {
			result = result.multiply(new BigDecimal(factor));
		}
		return result;
	}
}
