/*
 * Turns training triples into a libsvm problem with two features and a 0/1 label, tunes its
 * parameters through SVMParameterDetection, then trains a model on the tuned parameters.
 */
package de.zalronix.ixtag.booster;

import de.zalronix.commons.progress.Progressor;
import de.zalronix.ixtag.svm.SVMParameterDetection;
import de.zalronix.lingua.featureselection.dsfd.svm.SVMParameter;

import java.util.List;

import libsvm.svm;
import libsvm.svm_model;
import libsvm.svm_node;
import libsvm.svm_parameter;
import libsvm.svm_problem;

final class BoosterSVMTrainer {

  private BoosterSVMTrainer() {
  }

  static svm_model train(Progressor progressor, List<TrainingTriple> list) throws Exception {
    progressor.log("Probability estimation for Booster...");
    svm_problem problem = createProblem(list);
    svm_parameter parameter = SVMParameter.getIntitialSVMParameter();
    // Enables probability estimates, which BoosterCategorizer.validate needs for
    // svm_predict_probability.
    parameter.probability = 1;
    SVMParameterDetection.findBestParameter(problem, parameter, progressor, 4, true);
    progressor.log("Training base system...");
    return svm.svm_train(problem, parameter);
  }

  private static svm_problem createProblem(List<TrainingTriple> atoms) {
    if (atoms == null || atoms.size() <= 0) {
      // A null or empty list yields a null problem.
      return null;
    }
    svm_problem problem = new svm_problem();
    problem.l = atoms.size();
    problem.y = new double[problem.l];
    problem.x = new svm_node[problem.l][];
    for (int i = 0; i < atoms.size(); i++) {
      // A labelled match gives label 1, else 0; index 0 carries the ITag value and index 1 the
      // categorizer value.
      problem.y[i] = atoms.get(i).isMatch() ? 1 : 0;
      svm_node itag = new svm_node();
      itag.index = 0;
      itag.value = atoms.get(i).getItag();
      svm_node ixtag = new svm_node();
      ixtag.index = 1;
      ixtag.value = atoms.get(i).getIxtag();
      problem.x[i] = new svm_node[] { itag, ixtag };
    }
    return problem;
  }
}
