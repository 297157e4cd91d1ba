/*
 * Maps a categorizer type code from IXTSettingsDBO to a new, untrained categorizer of the matching
 * kind, creating a fresh object on every call.
 */
package de.zalronix.ixtag;

import de.zalronix.ixtag.dbo.IXTSettingsDBO;
import de.zalronix.ixtag.deep.IXTDeepBelieveCategorizer;
import de.zalronix.ixtag.oneclass.IXTOneClassCategorizer;
import de.zalronix.ixtag.svm.IXTSVMCategorizer;
import de.zalronix.ixtag.svm.IXTSVMProbabilityCategorizer;
import de.zalronix.ixtagapi.IXTCategorizer;

public class IXTCategorizerFactory {

	public static IXTCategorizer getCategorizer(int categorizer) {
		switch(categorizer) {
			case IXTSettingsDBO.SVM:
				return new IXTSVMCategorizer();
			case IXTSettingsDBO.DBN:
				return new IXTDeepBelieveCategorizer();
			case IXTSettingsDBO.ONE_CLASS:
				return new IXTOneClassCategorizer();
			case IXTSettingsDBO.SVM_PROBABILITY:
				return new IXTSVMProbabilityCategorizer();
			default:
				// Any code other than the four known constants fails at once with an unchecked
				// exception that carries the rejected value.
				throw new RuntimeException("Unknown categorizer type! "+categorizer);
		}
	}

}
