/* Stand-in for AndEngine's TextOptions: alignment only changes drawing, and nothing is drawn. */
package org.andengine.entity.text;

import org.andengine.util.HorizontalAlign;

public class TextOptions {
	public TextOptions(final HorizontalAlign pHorizontalAlign) {
	}
}
