/*
 * Stands in for com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator of the obfuscated
 * Universal Image Loader: is the served UIL 1.9.5 one.
 */
package com.c.a.a.a.b;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

public class c extends Md5FileNameGenerator {
}
