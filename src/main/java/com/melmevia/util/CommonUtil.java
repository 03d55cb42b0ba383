package com.melmevia.util;

/** The same helpers as DensityUtil (dip2px, toInt), under the name GoodsDetailListener uses. */
public class CommonUtil extends DensityUtil {
}
