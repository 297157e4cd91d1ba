package de.zalronix.ixtagapi;

import de.zalronix.commons.progress.Progressor;
import de.zalronix.contex.interfaces.document.StreamedDocument;
import de.zalronix.contex.interfaces.extag.TagMatch;

import java.io.Serializable;
import java.util.List;

/**
 * A categorizer decides which tag matches of a document are the right ones. It is trained once
 * (load) and stored serialized.
 */
public interface IXTCategorizer extends Serializable {

	/**
	 * @param sd the document
	 * @param matches the candidates
	 * @return the candidates that the categorizer takes for right, best first
	 */
	public List<IXTTagMatch> findMatches(StreamedDocument sd, List<TagMatch> matches);

	/**
	 * Trains the categorizer.
	 * 
	 * @param vector the feature vector the atoms are made of
	 * @param training the trainings set
	 * @param test the test set, may be empty
	 * @param progressor the progressor
	 * @throws Exception
	 */
	public void load(IXTFeatureVector vector, List<IXTTrainingsAtom> training, List<IXTTrainingsAtom> test, Progressor progressor) throws Exception;

	public IXTFeatureVector getVector();

}
