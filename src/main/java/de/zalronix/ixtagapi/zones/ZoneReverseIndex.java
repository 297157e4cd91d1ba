package de.zalronix.ixtagapi.zones;

import de.zalronix.contex.impl.document.DocumentArea;
import de.zalronix.contex.interfaces.document.StreamedDocument;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Where each word of a document stands. Words are lowercased, as the training collects them.
 * One index serves all tag matches of a document.
 */
public class ZoneReverseIndex {

	private final Map<String, List<DocumentArea>> index = new HashMap<String, List<DocumentArea>>();

	public ZoneReverseIndex(StreamedDocument sd) {
		Iterator<DocumentArea> areas = sd.wordAreas();
		while (areas.hasNext()) {
			DocumentArea area = areas.next();
			String word = sd.getStream().substring(area.getStart(), area.getEnd() + 1).toLowerCase();
			List<DocumentArea> list = this.index.get(word);
			if (list == null) {
				list = new ArrayList<DocumentArea>();
				this.index.put(word, list);
			}
			list.add(area);
		}
	}

	/**
	 * @param word a word
	 * @return the areas of the document where the word stands, in document order
	 */
	public List<DocumentArea> getAreas(String word) {
		List<DocumentArea> list = this.index.get(word.toLowerCase());
		if (list == null) {
			return Collections.emptyList();
		}
		return list;
	}

	public Set<String> getWords() {
		return this.index.keySet();
	}
}
