/*
 * Injects the article and editions grid fragments. The two inject overloads forward to the named
 * methods, and Java picks the overload from the argument's static type.
 */
package de.elmenex.messeapp.core.di;

import de.elmenex.messeapp.core.magazine.fragments.ArticleFragment;
import de.elmenex.messeapp.core.magazine.fragments.EditionsGridFragment;

public interface DataComponent {

  void injectDetailsLoader(ArticleFragment page);

  void injectDetailsSaver(EditionsGridFragment page);

  default void inject(ArticleFragment page) { injectDetailsLoader(page); }

  default void inject(EditionsGridFragment page) { injectDetailsSaver(page); }

}
