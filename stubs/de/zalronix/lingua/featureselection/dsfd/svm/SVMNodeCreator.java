package de.zalronix.lingua.featureselection.dsfd.svm;

import de.zalronix.lingua.math.vectors.Vector;

import java.util.ArrayList;
import java.util.List;

import libsvm.svm_node;

/**
 * Stand-in for the maker's library de.zalronix.lingua: turns a vector into libsvm's sparse form.
 */
public final class SVMNodeCreator {

	private SVMNodeCreator() {
	}

	/**
	 * @return a node for every value other than 0, index = offset + 1, ascending
	 */
	public static svm_node[] translateVector(Vector v) {
		List<svm_node> nodes = new ArrayList<svm_node>();
		double[] values = v.toDoubleArray();
		for (int offset = 0; offset < values.length; offset++) {
			if (values[offset] != 0) {
				svm_node node = new svm_node();
				node.index = offset + 1;
				node.value = values[offset];
				nodes.add(node);
			}
		}
		return nodes.toArray(new svm_node[nodes.size()]);
	}
}
