package de.zalronix.contex.itag;

import de.zalronix.contex.impl.document.DocumentStreamer;
import de.zalronix.contex.interfaces.document.CDocument;
import de.zalronix.contex.interfaces.extag.TagMatch;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the contex host's rule tagger ITag. The rules of a namespace are the system
 * properties {@code itag.<namespace>.<label>}, each a Java regular expression; every hit of a rule
 * in the document's stream is a tag match named by the rule's label. The master is not used.
 */
public class ITagClient {

	public ITagClient() {
	}

	/**
	 * All hits of the namespace's rules in the document's stream, sorted by start (then end and
	 * label); an empty list when the namespace has no rule.
	 */
	public List<TagMatch> retrieveTagMatches(int master, String namespace, CDocument document) {
		List<TagMatch> matches = new ArrayList<TagMatch>();
		String prefix = "itag." + namespace + ".";
		Properties properties = System.getProperties();
		String stream = null;
		for (String name : properties.stringPropertyNames()) {
			if (!name.startsWith(prefix) || name.length() == prefix.length()) {
				continue;
			}
			if (stream == null) {
				stream = DocumentStreamer.transform(document, null).getStream();
			}
			String label = name.substring(prefix.length());
			Matcher matcher = Pattern.compile(properties.getProperty(name)).matcher(stream);
			while (matcher.find()) {
				// an empty hit covers no character: no tag match
				if (matcher.end() > matcher.start()) {
					matches.add(new TagMatch(matcher.start(), matcher.end() - 1, matcher.group(), label));
				}
			}
		}
		matches.sort(Comparator.comparingInt(TagMatch::getStartInStream)
				.thenComparingInt(TagMatch::getEndInStream)
				.thenComparing(TagMatch::getIdentifier));
		return matches;
	}
}
