// Stand-in for the broker SDK's native cipher com.tztEncrypt (no registry serves it; its algorithm is the
// vendor's and is not reproduced). The app calls only c(byte[]) to encode the favourites file it writes under
// the local web server's root; nothing in the app reads that file back, so the stand-in stores the content as
// given (a copy).
package com;

public class tztEncrypt {

	public static byte[] c(byte[] data) {
		return data == null ? new byte[0] : data.clone();
	}
}
