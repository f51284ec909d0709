/*
 * Declares a single-method mapping that turns one Page into another.
 */
package app.reader.callbacks2;

import pages.Page;

public interface PageTransform {

   Page transform(Page page);
}
