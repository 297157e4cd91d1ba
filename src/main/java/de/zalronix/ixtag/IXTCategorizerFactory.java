package de.zalronix.ixtag;

import de.zalronix.ixtag.deep.IXTDeepBelieveCategorizer;
import de.zalronix.ixtag.oneclass.IXTOneClassCategorizer;
import de.zalronix.ixtag.svm.IXTSVMCategorizer;
import de.zalronix.ixtag.svm.IXTSVMProbabilityCategorizer;
import de.zalronix.ixtagapi.IXTCategorizer;

public class IXTCategorizerFactory {

	public static IXTCategorizer getCategorizer(int categorizer) {
		switch(categorizer) {
			case 0:
				return new IXTSVMCategorizer();
			case 1:
				return new IXTDeepBelieveCategorizer();
			case 2:
				return new IXTOneClassCategorizer();
			case 3:
				return new IXTSVMProbabilityCategorizer();
			default:
				throw new RuntimeException("Unknown categorizer type! "+categorizer);
		}
	}

}
