import com.lf.commons.core.CommonsSettings;
import com.lf.commons.i18n.I18NFactory;
import com.lf.commons.io.FileTypeFactory;
import com.lf.commons.lang.JavaUtils;

import java.util.List;

/** Uses the library as a caller would and prints what comes back. Argument: a file to get the type info of.
 */
public class Example {

	/** Runs the example.
	 * @param args A file to get the type info of.
	 */
	public static void main(String[] args) {
		CommonsSettings settings = CommonsSettings.getSharedInstance();
		System.out.println("User locale: " + settings.getUserLocale());
		System.out.println("User text: " + CommonsSettings.getUserText(JavaUtils.class, "NUMBER_LOCALE"));
		System.out.println("User message: " + CommonsSettings.getUserMessage("0001"));

		List<?> languages = (List<?>) I18NFactory.getSharedInstance().request(I18NFactory.ID_LANGUAGES);
		System.out.println("Languages: " + languages.size() + ", e.g. " + languages.subList(0, 5));

		String file = (args.length > 0) ? args[0] : "pom.xml";
		System.out.println("File type info of " + file + ": " + new FileTypeFactory().getInfo(file));
	}
}
