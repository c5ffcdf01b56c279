/*
 * Turns a comma-separated parameter string into a Setup, then builds a random STN from it and
 * gives it weights. getSTN feeds the Setup values and one Random to an SR_STNGenerator, which
 * produces the Digraph. The same Random then drives an STPGenerator with bounds -1000 and 1000.
 * The generator is stored in the static field so that elimOrdering can be asked for later, which
 * means getSTN has to run before elimOrdering.
 */
package nl.tudelft.ewi.alg.stp.experiment;

import java.util.Random;

import nl.tudelft.ewi.alg.stp.generator.SR_STNGenerator;
import nl.tudelft.ewi.alg.stp.generator.STPGenerator;
import nl.tudelft.ewi.alg.stp.graph.Digraph;
import nl.tudelft.ewi.alg.stp.graph.GraphInterface;
import nl.tudelft.ewi.alg.stp.graph.elimordering.ElimOrdering;

/** Convenience class for running the HTN generator from command line */
public class HTNGenerator {
   //The generator of the last STN is kept so that its
   //elimination ordering can be retrieved afterwards.
   static SR_STNGenerator generator = null;

   /**
    * Only the first seven fields are filled by parseArgs; ratioAddedEdge, minWeight and maxWeight
    * are fixed and are read only by toString.
    */
   public static class Setup {
      int                            maxNodes;
      int                            minDepth;
      int                            maxDepth;
      int                            minBranch;
      int                            maxBranch;
      double                         landmarkRatio;
      final float                    ratioAddedEdge = 0.1f;
      double                         probSREdge     = 0.5;

      final int                      minWeight      = 0;
      final int                      maxWeight      = 100000;

      public Setup() {
      }

      @Override
      public String toString() {
         return String.format("HTN[ %d %d %d %d %d %f %f %f %d %d]", maxNodes, minDepth, maxDepth, minBranch, maxBranch,
               landmarkRatio, ratioAddedEdge, probSREdge, minWeight, maxWeight);
      }
   }

   /**
    * Fields are read by position, e.g. "100,2,5,2,4,0.1,0.5" gives maxNodes 100, depths 2..5,
    * branching 2..4, landmarkRatio 0.1 and probSREdge 0.5; fewer than seven fields throws
    * ArrayIndexOutOfBoundsException, and extra fields are ignored.
    */
   public static Setup parseArgs(String s) {
      return parseArgs(s.split(","));
   }

   private static Setup parseArgs(String[] args) {
      Setup result = new Setup();
      int i = 0;
      result.maxNodes = Integer.parseInt(args[i++]);
      result.minDepth = Integer.parseInt(args[i++]);
      result.maxDepth = Integer.parseInt(args[i++]);
      result.minBranch = Integer.parseInt(args[i++]);
      result.maxBranch = Integer.parseInt(args[i++]);
      result.landmarkRatio = Double.parseDouble(args[i++]);
      result.probSREdge = Double.parseDouble(args[i++]);
      return result;
   }

   /**
    * The generator returned here is not stored in the static field, so elimOrdering does not see
    * it.
    */
   public static SR_STNGenerator generator(Setup setup, int seed) {
      return new SR_STNGenerator(new SR_STNGenerator.Parameters(setup.maxNodes, setup.minDepth, setup.maxDepth,
            setup.minBranch, setup.maxBranch, setup.landmarkRatio, setup.probSREdge), new Random(seed));
   }

   public static Digraph getSTN(Setup setup, int seed) {
      Random rnd;
      // A negative seed picks an unseeded Random, so that STN differs from run to run; any seed of
      // zero or more repeats the same graph.
      if (seed < 0) {
         rnd = new Random();
      } else {
         rnd = new Random(seed);
      }

      generator = new SR_STNGenerator(new SR_STNGenerator.Parameters(setup.maxNodes, setup.minDepth, setup.maxDepth,
                  setup.minBranch, setup.maxBranch, setup.landmarkRatio, setup.probSREdge), rnd);
      Digraph g = generator.generate();
      // The weights share rnd with the structure step, so they depend on how many random draws the
      // structure used.
      STPGenerator gen = new STPGenerator(-1000, 1000, rnd);
      gen.generate(g);
      return g;
   }


   /**
    * Returns the ordering of the STN from the most recent getSTN call, because each call replaces
    * the static generator.
    */
   public static ElimOrdering<GraphInterface> elimOrdering()
   {
      if (generator==null)
         throw new IllegalStateException("Need to generate an STN first");
      return generator.elimOrdering();
   }
}
