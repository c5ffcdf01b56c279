/*
 * Runs one benchmark experiment from the command line. It parses the options, builds `_repeats`
 * copies of an STP instance (read from a DIMACS file or made by one of several generators),
 * triangulates each copy with the chosen elimination ordering and triangulation method, and then
 * solves each copy with the chosen solver. It prints vertex, edge, degree, treewidth, separator,
 * timing, update and memory figures as "Key: value" lines. The static fields are shared state that
 * main fills in a fixed order: options first, then instances, then triangulations, with index r
 * linking an instance to its triangulation. FW, BF and the Johnson solvers need no triangulation,
 * so they are handled early and always end the process there.
 */
package nl.tudelft.ewi.alg.stp.experiment;

import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntIterator;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Random;

import joptsimple.OptionParser;
import joptsimple.OptionSet;
import joptsimple.util.RegexMatcher;

import nl.tudelft.ewi.alg.stp.generator.Cycle;
import nl.tudelft.ewi.alg.stp.generator.SR_STNGenerator;
import nl.tudelft.ewi.alg.stp.graph.AdjacencyList;
import nl.tudelft.ewi.alg.stp.graph.AdjacencyMatrix;
import nl.tudelft.ewi.alg.stp.graph.ChordalTriangulation;
import nl.tudelft.ewi.alg.stp.graph.CliqueTree;
import nl.tudelft.ewi.alg.stp.graph.Digraph;
import nl.tudelft.ewi.alg.stp.graph.GraphInterface;
import nl.tudelft.ewi.alg.stp.graph.ListMatrix;
import nl.tudelft.ewi.alg.stp.graph.TiptoeTriangulation;
import nl.tudelft.ewi.alg.stp.graph.Triangulation;
import nl.tudelft.ewi.alg.stp.graph.TwoDMatrix;
import nl.tudelft.ewi.alg.stp.graph.elimordering.DefaultOrdering;
import nl.tudelft.ewi.alg.stp.graph.elimordering.DynamicElimOrdering;
import nl.tudelft.ewi.alg.stp.graph.elimordering.ElimOrdering;
import nl.tudelft.ewi.alg.stp.graph.elimordering.LibTWOrdering;
import nl.tudelft.ewi.alg.stp.graph.elimordering.MCSOrdering;
import nl.tudelft.ewi.alg.stp.graph.elimordering.MinDegree;
import nl.tudelft.ewi.alg.stp.graph.elimordering.RandomOrdering;
import nl.tudelft.ewi.alg.stp.graph.elimordering.SimpleOrdering;
import nl.tudelft.ewi.alg.stp.graph.elimordering.StaticElimOrdering;
import nl.tudelft.ewi.alg.stp.graph.elimordering.StaticMinDegree;
import nl.tudelft.ewi.alg.stp.graph.elimordering.StaticMinFill;
import nl.tudelft.ewi.alg.stp.graph.frontend.NGraphConvertor;
import nl.tudelft.ewi.alg.stp.input.DIMACSParser;
import nl.tudelft.ewi.alg.stp.output.DIMACSWriter;
import nl.tudelft.ewi.alg.stp.solve.APSP;
import nl.tudelft.ewi.alg.stp.solve.BellmanFord;
import nl.tudelft.ewi.alg.stp.solve.ChleqAPSP;
import nl.tudelft.ewi.alg.stp.solve.ChleqSSSP;
import nl.tudelft.ewi.alg.stp.solve.DPC;
import nl.tudelft.ewi.alg.stp.solve.DPC_SSSP;
import nl.tudelft.ewi.alg.stp.solve.FloydWarshall;
import nl.tudelft.ewi.alg.stp.solve.Johnson;
import nl.tudelft.ewi.alg.stp.solve.JohnsonSparse;
import nl.tudelft.ewi.alg.stp.solve.P3C;
import nl.tudelft.ewi.alg.stp.solve.SSSP;
import nl.tudelft.ewi.alg.stp.solve.STPSolver;
import nl.tudelft.ewi.alg.stp.solve.Snowball;
import nl.tudelft.ewi.alg.stp.solve.Snowball2;
import nl.tudelft.ewi.alg.stp.solve.Snowball3;
import nl.tudelft.ewi.alg.stp.solve.TriSTP;
import nl.tudelft.ewi.alg.stp.solve.query.OneSol;
import nl.tudelft.ewi.alg.stp.util.IntListStats;
import nl.tudelft.ewi.alg.stp.util.StaticUtil;
import nl.uu.cs.treewidth.algorithm.GreedyDegree;
import nl.uu.cs.treewidth.algorithm.GreedyFillIn;
import nl.uu.cs.treewidth.algorithm.MaximumMinimumDegreePlusLeastC;
import nl.uu.cs.treewidth.input.GraphInput;
import nl.uu.cs.treewidth.ngraph.NGraph;

/**
 * All state is static; main is the only entry point and fills the fields below before printResults
 * reads them.
 */
public class Experiment {

	/**
	 * Built inline in main with every accepted option; used only to parse the arguments and print
	 * the usage text.
	 */
	private static OptionParser _CLIParser;

	/**
	 * Parsed command line, read both by main and by printResults, so it must be set before any
	 * result is printed.
	 */
	private static OptionSet _options;

	/**
	 * Number of instance copies to build, triangulate and solve; main raises it to at least 1, so
	 * index 0 of _instances and _triangulations exists once loading and triangulation succeed.
	 */
	private static int _repeats;

	/**
	 * True only when -m was given; memoryThread stays null otherwise, which is why every use of it
	 * in main is guarded by this flag.
	 */
	private static boolean _measureMemory;

	/**
	 * One CPU timer shared by the phases; main resets and restarts it between triangulation,
	 * solving and the OneSol queries, so each getCPU call reports the phase just timed.
	 */
	private static Timer _timer;

	private static final String   revision="$Rev: 1297 $";
	/**
	 * Jar name shown in the usage line printed for -? or a wrong number of input options.
	 */
	private static final String   RUNTIME_NAME = "snowball.jar";
	private static final String   VERSION = "2012-03-public";

	/**
	 * One instance per repeat; entry r is the graph that ordering r, triangulation r and solver r
	 * all work on.
	 */
	private static ArrayList<AdjacencyList> _instances;

	/**
	 * Non-null only with -p; each repeat's instance and its triangulation then both come from the
	 * same generator entry, and the -o/-t choice loop is bypassed.
	 */
	private static ArrayList<Cycle<AdjacencyList>> _pathologicalGenerators;

	/**
	 * Filled in repeat order, so index r always matches _instances index r.
	 */
	private static ArrayList<Triangulation> _triangulations;
	
	/**
	 * Comment lines read from the DIMACS input; the htnseparator triangulation scans them for "vo"
	 * lines.
	 */
	private static List<String> _dimacsComments;
	
	/**
	 * Vertex ordering taken from the DIMACS "vo" comments; filled only while empty, so it is
	 * parsed on the first repeat and then reused.
	 */
	private static IntArrayList _dimacsOrdering;
	
	private static Collection<SR_STNGenerator.Pair> _queries;

	/**
	 * Phases run in a fixed order: option parsing, instance loading, an optional DIMACS dump, the
	 * early triangulation-free solvers, treewidth bounds, triangulation, solving and reporting.
	 * Most paths end in System.exit; an exception from loading, triangulating or solving is
	 * printed by the outer catch blocks, after which main returns.
	 */
	public static void main(final String[] args) {
		MemoryBenchmarkThread memoryThread = null;
		// Fixed seed 0, so the source vertices drawn for ChleqSSSP repeat identically from run to
		// run.
		Random rnd = new Random(0L);

		// Wall-clock durations in milliseconds, printed at the end next to the CPU times from
		// _timer.
		long triangulationTime = 0;
		long solvingTime = 0;
		_timer = new Timer();

		_instances = new ArrayList<AdjacencyList>();
		_triangulations = new ArrayList<Triangulation>();
		_dimacsOrdering = new IntArrayList();

		try {
			// The anonymous subclass registers every option in its instance initializer. Values
			// declared with RegexMatcher stay strings that matched the pattern, which is why later
			// code compares them with equals.
			_CLIParser = new OptionParser() {
				{
					// General options
					acceptsAll(Arrays.asList("?"/* *sigh* */, "help"), "show help");
					acceptsAll(Arrays.asList("v", "verbose"))
						.withOptionalArg()
						.ofType(Integer.class)
						.describedAs("verbosity level")
						.defaultsTo(1);

					// input options
					// [input options]
					acceptsAll(Arrays.asList("p", "pathological"))
					.withRequiredArg()
					.ofType(Integer.class)
					.describedAs("size of pathological instance to generate. Negative number indicates to use the old generator [required option, unless -f or -h]");
					// Takes three comma-separated integers, e.g. "100,5,3". The whole string goes
					// to TWGenerator.parseArgs.
					acceptsAll(Arrays.asList("tw"))
					.withRequiredArg()
					.withValuesConvertedBy(RegexMatcher.regex("(\\s*\\d+\\s*,){2}\\s*\\d+\\s*"))
					.describedAs("Comma separated list of options to generate a scalefree problem" +
							" of fixed treewidth [required option, unless -f or -p]");
					// Takes four integers, e.g. "100,5,3,2". The --twsep-large option below uses
					// the same pattern and parser, but main sets variableSeparators on the parsed
					// setup afterwards.
					acceptsAll(Arrays.asList("twsep"))
					.withRequiredArg()
					.withValuesConvertedBy(RegexMatcher.regex("(\\s*\\d+\\s*,){3}\\s*\\d+\\s*"))
					.describedAs("Comma separated list of options to generate a scalefree problem" +
							" of fixed treewidth and chosen separator size [required option, unless -f or -p]");
					acceptsAll(Arrays.asList("twsep-large")) // same as above, but with variable separators
					.withRequiredArg()
					.withValuesConvertedBy(RegexMatcher.regex("(\\s*\\d+\\s*,){3}\\s*\\d+\\s*"))
					.describedAs("Comma separated list of options to generate a scalefree problem" +
							" of fixed treewidth and chosen separator size [required option, unless -f or -p]");
					// Takes two comma-separated integers, handed whole to NYGenerator.parseArgs.
					acceptsAll(Arrays.asList("ny"))
				    .withRequiredArg()
				    .withValuesConvertedBy(RegexMatcher.regex("\\s*\\d+\\s*,\\s*\\d+\\s*"))
				    .describedAs("Comma separated list of options to generate NY subgraph problem [required option, unless -f or -p]");
					// Takes five integers followed by two numbers that may be decimals, e.g.
					// "1,2,3,4,5,0.5,.25". The pattern allows no space before the sixth value's
					// comma and none after the last value.
					acceptsAll(Arrays.asList("htn"))
				    .withRequiredArg()
				    .withValuesConvertedBy(RegexMatcher.regex("(\\s*\\d+\\s*,){5}(\\s*(\\d+|\\d*\\.\\d+),)(\\s*(\\d+|\\d*\\.\\d+))"))
				    .describedAs("Comma separated list of options to generate an htn problem [required option, unless -f or -p]");
					// Takes three comma-separated integers, handed whole to SFGenerator.parseArgs.
					acceptsAll(Arrays.asList("sf"))
					.withRequiredArg()
					.withValuesConvertedBy(RegexMatcher.regex("(\\s*\\d+\\s*,){2}\\s*\\d+\\s*"))
					.describedAs("Comma separated list of options to generate a scalefree" +
							" problem [required option, unless -f or -p]");
					// The file is read with DIMACSParser; its comments are kept for the
					// htnseparator triangulation.
					acceptsAll(Arrays.asList("f", "file")).withRequiredArg().ofType(File.class)
					.describedAs("DIMACS formatted input file [required option, unless a -p, -ny, or -tw]");

					// ordering options
					acceptsAll(Arrays.asList("o", "ordering"))
					.withRequiredArg()
					.withValuesConvertedBy(RegexMatcher.regex("simple|default|random|staticMinDegree|staticMinFill|MCS|dynamicMinDegree|dynamicMinFill|dynamicMinDegreeNew"))
					.defaultsTo("default")
					.describedAs("ordering to use for triangulation");

					// triangulation options
					acceptsAll(Arrays.asList("t", "triangulation"))
					.withRequiredArg()
					.withValuesConvertedBy(RegexMatcher.regex("tiptoe|default|chordal|htnseparator"))
					.defaultsTo("tiptoe")
					.describedAs("triangulation method");

					// solver methods
					acceptsAll(Arrays.asList("s", "solver"))
					.withRequiredArg()
					.withValuesConvertedBy(RegexMatcher.regex("P3C|FW|TriSTP|TriSTPshuffle|" +
							"Johnson|Johnson2|JohnsonSparse|DPC|BF|ChleqAPSP|DPC_SSSP|ChleqSSSP|Snowball|Snowball2|Snowball3"))
					.defaultsTo("P3C")
					.describedAs("solver to use ");

					// random ordering seed
					acceptsAll(Arrays.asList("seed"))
					.withRequiredArg()
					.ofType(Integer.class)
					.describedAs("seed to use (-1 is random seed)");

					// repeats
					acceptsAll(Arrays.asList("r", "repeat")).withRequiredArg().ofType(Integer.class)
					.defaultsTo(1)
					.describedAs("# times to repeat");

					// other options
					acceptsAll(Arrays.asList("T", "only-triangulate"), "do not solve, just compute triangulations");

					// The optional argument is the sampling interval in milliseconds (default 500)
					// passed to MemoryBenchmarkThread; giving the option at all is what enables
					// memory measurement.
					acceptsAll(Arrays.asList("m", "memory")).withOptionalArg().ofType(Integer.class)
					.describedAs("measure memory every X msecs").defaultsTo(500);

					// Writes instance 0 to this file and exits before any triangulation or solving
					// takes place.
					acceptsAll(Arrays.asList("d", "output-dimacs")).withRequiredArg().ofType(File.class)
					.describedAs("do not solve, output the graph in DIMACS representation instead");

					// printResults does nothing unless this flag is present.
					acceptsAll(Arrays.asList("pr"), "print the result of the shortest path computations");
				}
			};
			// parse throws on an unknown option or on a value failing its type or regex; the catch
			// below prints the error and exits with status 1.
			_options = _CLIParser.parse(args);

			// check for options
			int counter = 0;
			// Exactly one input source is allowed. counter counts the source options present, and
			// a count of zero or of two or more falls into the usage branch below.
			if (_options.has("f"))  {
				counter++;
			}
			if (_options.has("tw"))  {
				counter++;
			}
			if (_options.has("sf"))  {
				counter++;
			}
			if (_options.has("p"))  {
				counter++;
			}
			if (_options.has("twsep"))  {
				counter++;
			}
			if (_options.has("twsep-large"))  {
				counter++;
			}
			if (_options.has("ny")) {
				counter++;
			}
			if (_options.has("htn")) {
				counter++;
			}
			// -? or a source count other than one prints the usage text and exits with status 1.
			if (_options.has("?") || (counter!=1)) {

				System.out.println("JAR for Snowball experiments");
				System.out.println("Usage:");
				System.out.println(String.format("\tjava -jar %s [options]\n", RUNTIME_NAME));

				_CLIParser.printHelpOn(System.out);
				System.out.println();
				System.out.println(String.format("Version: %s", VERSION));
				System.out.println("Copyright (C) 2011-2012  Alex Example, Sam Sample, Robin Placeholder and others");
				System.out.println("See the LICENSE files in this .jar for more information.");
				System.exit(1);
			}

			// When -t is absent, valueOf returns the default "tiptoe", so this check and the ones
			// below also work without -t.
			if (_options.valueOf("t").equals("chordal")) {
				System.out.println("*** WARNING ***    Chordal triangulation should only be used in conjunction with chordal graphs.");
			}
			if (_options.valueOf("t").equals("htnseparator")) {
				if (! _options.has("htn"))
					System.out.println("*** WARNING ***    HTN separator triangulation should only be used in conjunction with htn graphs.");
				// htnseparator is accepted only with the simple ordering; any other -o value exits
				// with status 1, and so does an absent -o, whose default is "default".
				if (! _options.valueOf("o").equals("simple")) {
					System.err.println("HTN separator triangulation requires simple ordering");
					System.exit(1);
				}
			}

			// The memory thread is created and started only with -m, so it samples during loading
			// as well as during solving.
			_measureMemory = _options.has("m");
			if (_measureMemory) {
				memoryThread = new MemoryBenchmarkThread((Integer) _options.valueOf("m"));
				memoryThread.start();
			}
			// -r defaults to 1, and zero or negative counts are raised to 1, so every later loop
			// runs at least once.
			_repeats = (Integer) _options.valueOf("r");
			if (_repeats < 1) {
				_repeats = 1;
			}

			System.out.print("Arguments: ");
			// has("r") is true only when -r appears on the command line, so the default count of 1
			// is not echoed.
			if (_options.has("r")) {
				System.out.print((Integer) _options.valueOf("r") + " repeats; ");
			}
			if (_options.has("seed")) {
				System.out.print("  seed = " + ((Integer) _options.valueOf("seed")));
			} else {
				System.out.println();
				System.out.println("*** WARNING ***    No seed specified -- this may lead to inaccurate results");
				System.out.println();
			}
			System.out.println();
		} catch (Exception e) {
			System.err.println("Error parsing command line parameters: " + e);
			System.exit(1);
		}

		// Maps the -s string to the enum by name; the -s regex only admits names that exist in
		// Solver. Without -s the result is P3C, which matches the option default.
		Solver type = _options.has("s") ? Solver.valueOf(_options.valueOf("s").toString()) : Solver.P3C;

		int lowerbound = 0;
		int upperbound = 0;
		int inducedWidth = 0;
		// With dynamicMinDegreeNew, every loader below wraps each STP in a ListMatrix, because
		// MinDegree later casts instance r to ListMatrix.
		boolean listMatrix = _options.has("o") && _options.valueOf("o").equals("dynamicMinDegreeNew");
		try {

			Digraph stp = null;
			_pathologicalGenerators = null;

			// Exactly one of the branches below runs, since the counter check allows only one
			// source option.
			if (_options.has("f"))  {
				File fname = (File)_options.valueOf("f");

				DIMACSParser p=null;
				p = new DIMACSParser(new FileReader(fname));


				// The file is parsed once, and each repeat then gets its own Digraph or ListMatrix
				// constructed from the parsed graph.
				stp = p.parse();
				_dimacsComments = p.getComments();

				if (_measureMemory) {
					memoryThread.interrupt();
				}

				for (int i = 0; i < _repeats; i++) {
					if (listMatrix) {
						_instances.add(new ListMatrix(stp));
					} else {
						_instances.add(new Digraph(stp));
					}
				}

				if (_measureMemory) {
					memoryThread.interrupt();
				}
			}

			// load pathological
			else if (_options.has("p")) {

				// Pathological instances come with their own triangulation, so an explicit
				// non-default -o or non-tiptoe -t is rejected.
				if (  (_options.has("o")  && !_options.valueOf("o").equals("default"))
						||(_options.has("t") && !_options.valueOf("t").equals("tiptoe")))
				{
					System.err.println("To generate pathological instances, specify tiptoe triangulation and default ordering.");
					printNoNumbers();
					System.exit(1);
				}

				// The sign selects the generator variant: -p 20 calls Cycle.newAdjacencyList(20,
				// true) and -p -20 calls Cycle.newAdjacencyList(20, false).
				int size = (Integer) _options.valueOf("p");
				if (size>=0) {
					_pathologicalGenerators = new ArrayList<Cycle<AdjacencyList>>();
					for (int r=0; r < _repeats; r++) {
						_pathologicalGenerators.add(Cycle.newAdjacencyList(size, true));
					}
				} else {
					_pathologicalGenerators = new ArrayList<Cycle<AdjacencyList>>();
					for (int r = 0; r < _repeats; r++) {
						_pathologicalGenerators.add(Cycle.newAdjacencyList(-size, false));
					}
				}
				// Instance r is the STP of generator r; the triangulation phase later takes
				// triangulation r from that same generator.
				for (int r = 0; r < _repeats; r++) {
					if (listMatrix) {
						_instances.add(new ListMatrix(_pathologicalGenerators.get(r).getSTP()));
					} else {
						_instances.add(_pathologicalGenerators.get(r).getSTP());
					}
				}
				if (_measureMemory) {
					memoryThread.interrupt();
				}
			}

			// generate fixed treewidth problem
			else if (_options.has("tw") || _options.has("twsep") || _options.has("twsep-large")) {
				// The three fixed-treewidth options share one argument format and parser; only
				// --twsep-large sets variableSeparators after parsing.
				TWGenerator.Setup params;	
				if (_options.has("tw")) {
					params = TWGenerator.parseArgs(_options.valueOf("tw").toString());
				}
				else if (_options.has("twsep")) {
					params = TWGenerator.parseArgs(_options.valueOf("twsep").toString());
				}
				else {
					params = TWGenerator.parseArgs(_options.valueOf("twsep-large").toString());
					params.variableSeparators = true;
				}

				// These are warnings only; any ordering and triangulation is still accepted for
				// these instances.
				if (! _options.valueOf("t").equals("chordal")) {
					System.out.println("*** WARNING ***    Are you sure you don't want to use the Chordal triangulation method?");
				}
				if (! _options.valueOf("o").equals("MCS")) {
					System.out.println("*** WARNING ***    Are you sure you don't want to use MCS ordering?");
				}

				for (int r = 0; r < _repeats; r++) {
					if (listMatrix) {
						_instances.add(new ListMatrix(TWGenerator.getSTN(params)));
					} else {
						_instances.add(TWGenerator.getSTN(params));
					}
				}
				if (_measureMemory) {
					memoryThread.interrupt();
				}
			}
			else if (_options.has("ny")) {
				// Each repeat calls NYGenerator.getSTN with the same parsed parameters.
				NYGenerator.Setup params = NYGenerator.parseArgs(_options.valueOf("ny").toString());

				for (int r = 0; r < _repeats; r++) {
					if (listMatrix) {
						_instances.add(new ListMatrix(NYGenerator.getSTN(params)));
					} else {
						_instances.add(NYGenerator.getSTN(params));
					}
				}
				if (_measureMemory) {
					memoryThread.interrupt();
				}
			}
			else if (_options.has("htn")) {
				HTNGenerator.Setup params = HTNGenerator.parseArgs(_options.valueOf("htn").toString());

				// A missing or negative --seed leaves -1, which is passed on to
				// HTNGenerator.getSTN for every repeat.
				int seed = -1;
				if (_options.has("seed") && ((Integer)_options.valueOf("seed")).intValue() >= 0)
					seed = (Integer)_options.valueOf("seed");

				for (int r = 0; r < _repeats; r++) {
					if (listMatrix) {
						_instances.add(new ListMatrix(HTNGenerator.getSTN(params,seed)));
					} else {
						_instances.add(HTNGenerator.getSTN(params,seed));
					}
				}
				if (_measureMemory) {
					memoryThread.interrupt();
				}
			}
			// generate scalefree problem
			else if (_options.has("sf")) {
				// Each repeat calls SFGenerator.getSTN with the same parsed parameters.
				SFGenerator.Setup params = SFGenerator.parseArgs(_options.valueOf("sf").toString());

				for (int r = 0; r < _repeats; r++) {
					if (listMatrix) {
						_instances.add(new ListMatrix(SFGenerator.getSTN(params)));
					} else {
						_instances.add(SFGenerator.getSTN(params));
					}
				}
				if (_measureMemory) {
					memoryThread.interrupt();
				}
			}
			else {
				System.out.println("Unknown type of problem requested. (This shouldn't happen).");
				System.exit(1);
			}
			// Only instance 0 is described here; the other repeats are not measured.
			System.out.println("Vertices: " + (_instances.get(0).getVertices().size()));
			System.out.println("Edges: " + (_instances.get(0).getEdges().size()));
			// Starting at -1 means an instance with no vertices prints "Degree: -1"; otherwise the
			// largest neighbour-list size wins, e.g. sizes 2, 5 and 3 print 5.
			int degree = -1;
			for (Integer i : _instances.get(0).getVertices()) {
				if (_instances.get(0).getNeighbours(i).size() > degree) {
					degree = _instances.get(0).getNeighbours(i).size();
				}
			}
			System.out.println("Degree: " + degree);

			// Dumps instance 0 in DIMACS form, using HTNGenerator's ordering for -htn input and
			// DefaultOrdering otherwise, and then exits with status 0.
			if (_options.has("d")) {

				ElimOrdering<GraphInterface> ordering = null;
				if (_options.has("htn")) {
					ordering = HTNGenerator.elimOrdering();
				} else {
					ordering = new DefaultOrdering(_instances.get(0));
				}

				DIMACSWriter.write(_instances.get(0), ordering.iterator(), new FileWriter((File)_options.valueOf("d")), false);
				System.out.println("Graph written to \""+(File)_options.valueOf("d")+"\".");
				System.exit(0);
			}

			// FW needs no triangulation, so it is accepted only with the default ordering and the
			// tiptoe triangulation, given explicitly or by leaving -o/-t out.
			if (_options.has("s") && _options.valueOf("s").equals("FW")) {
				if ( (!_options.has("o") || _options.valueOf("o").equals("default"))
						&& (!_options.has("t") || _options.valueOf("t").equals("tiptoe"))) {

					// An unsolvable instance throws inside the loop and jumps to the outer catch,
					// so when the report below is reached it prints the "Solved!" line.
					boolean solved = true;


					System.out.println("Using FW solver");
					System.out.println("Triangulation: -");

					// Every instance is converted to a TwoDMatrix before the clocks start, so the
					// conversion is not included in either time.
					ArrayList<AdjacencyMatrix> oneDInstances = new ArrayList<AdjacencyMatrix>();
					for (AdjacencyList al : _instances) {
						oneDInstances.add(new TwoDMatrix(al));
					}
					long startTime = System.currentTimeMillis();

					_timer.start();
					FloydWarshall solver = null;
					for (AdjacencyMatrix instance : oneDInstances) {
						solver = new FloydWarshall(instance);
						if (!solver.solve()) {
							throw new IllegalStateException("instance was not solvable");
						}
					}
					_timer.stop();


					solvingTime = System.currentTimeMillis() - startTime;

					if (_measureMemory) {
						memoryThread.interrupt();
					}

					// solved?
					if (solved) {
						System.out.println("Solved!");
					} else {
						System.out.println("Solved! Inconsistency was determined");
					}
					System.out.println("Solving: " + _timer.getCPU());
					// The update count is that of the last repeat's solver only; -1 is printed if
					// no solver was built.
					System.out.println("Updates: " + (solver == null ? -1 : solver.getUpdateCount()));
					if (_measureMemory) {
						System.out.println("Memory: "
								+ (memoryThread.getMemoryConsumption()));
						memoryThread.dump();
					} else {
						System.out.println("Memory: -1");
					}
					System.out.println("Runtimes according to clocktime:");
					System.out.println("      ----ms triangulation");
					System.out.println("      " + solvingTime + "ms solving");
					printResults(type, solver);
					System.exit(0);
				} else {
					System.err.println("To use FW, specify tiptoe triangulation and default ordering.");
					printNoNumbers();
					System.exit(0);
				}


			} else if (type == Solver.Johnson || type == Solver.Johnson2 || type == Solver.JohnsonSparse ) {
				if (  (_options.has("o")  && !_options.valueOf("o").equals("default"))
						||(_options.has("t") && !_options.valueOf("t").equals("tiptoe")))
				{
					System.err.println(String.format("To use %s, specify tiptoe triangulation and default ordering.", type.toString()));
					printNoNumbers();
					System.exit(1);
				}
				System.out.println(String.format("Using %s solver", type.toString()));
				System.out.println("Triangulation: -");

				long startTime = System.currentTimeMillis();
				_timer.start();
				STPSolver<AdjacencyList> solver = null;
				boolean solved = true;
				for (final AdjacencyList instance : _instances) {

					// The enclosing condition admits only the three Johnson types, so the default
					// arm is a guard.
					switch (type) {
					case Johnson:
						solver = new Johnson(instance, true); break;
					case Johnson2:
						solver = new Johnson(instance, false); break;
					case JohnsonSparse:
						solver = new JohnsonSparse(instance); break;
					default:
						solver = null; System.err.println("unknown solver type (this shouldn't happen)"); System.exit(1);
					}

					if (!solver.solve()) {
						throw new IllegalStateException("instance was not solvable");
					}
				}
				_timer.stop();


				solvingTime = System.currentTimeMillis() - startTime;

				if (_measureMemory) {
					memoryThread.interrupt();
				}

				// solved?
				if (solved) {
					System.out.println("Solved!");
				} else {
					System.out.println("Solved! Inconsistency was determined");
				}
				System.out.println("Solving: " + _timer.getCPU());
				System.out.println("Updates: " + (solver == null ? -1 : solver.getUpdateCount()));
				if (_measureMemory) {
					System.out.println("Memory: "
							+ (memoryThread.getMemoryConsumption()));
					memoryThread.dump();
				} else {
					System.out.println("Memory: -1");
				}
				System.out.println("Runtimes according to clocktime:");
				System.out.println("      ----ms triangulation");
				System.out.println("      " + solvingTime + "ms solving");
				printResults(type, solver);
				System.exit(0);
			} else if (_options.has("s") && _options.valueOf("s").equals("BF")) {
				if (  (!_options.has("o") || _options.valueOf("o").equals("default"))
						&& (!_options.has("t") || _options.valueOf("t").equals("tiptoe"))) {
					System.out.println("Using BF solver");
					System.out.println("Triangulation: -");
					long startTime = System.currentTimeMillis();
					_timer.start();

					boolean solved = true;

					// Solved instances are kept so that the OneSol phase below can query every
					// repeat, not just the last one.
					ArrayList<BellmanFord> solvers = new ArrayList<BellmanFord>(_instances.size());
					BellmanFord solver = null;
					for (final AdjacencyList instance : _instances) {
						solver = new BellmanFord(instance);
						if (!solver.solve()) {
							throw new IllegalStateException("instance was not solvable");
						}
						solvers.add(solver);
					}
					_timer.stop();


					solvingTime = System.currentTimeMillis() - startTime;

					if (_measureMemory) {
						memoryThread.interrupt();
					}

					// solved?
					if (solved) {
						System.out.println("Solved!");
					} else {
						System.out.println("Solved! Inconsistency was determined");
					}
					System.out.println("Solving: " + _timer.getCPU());
					System.out.println("Updates: " + (solver == null ? -1 : solver.getUpdateCount()));
					if (_measureMemory) {
						System.out.println("Memory: "
								+ (memoryThread.getMemoryConsumption()));
						memoryThread.dump();
					} else {
						System.out.println("Memory: -1");
					}

					// Resetting the timer makes the OneSol line report query time alone, separate
					// from the Solving figure already printed.
					_timer.reset();
					_timer.start();
					for (BellmanFord s : solvers) {
						OneSol.query(s);
					}
					_timer.stop();
					System.out.println("OneSol: "+_timer.getCPU());
					if (_measureMemory) {
						memoryThread.interrupt();
					}



					System.out.println("Runtimes according to clocktime:");
					System.out.println("      ----ms triangulation");
					System.out.println("      " + solvingTime + "ms solving");
					printResults(type, solver);
					System.exit(0);
				} else {
					System.err.println("To use BF, specify tiptoe triangulation and default ordering.");
					printNoNumbers();
					System.exit(1);
				}
			}



			// Treewidth bounds for instance 0 come from the treewidth library:
			// MaximumMinimumDegreePlusLeastC gives the lower bound and GreedyFillIn the upper
			// bound. ListMatrix instances skip the conversion and report -1 for both.
			NGraph<GraphInput.InputData> g = null;
			if (!(_instances.get(0).getClass() == ListMatrix.class)) {
				g = NGraphConvertor.toNGraph(_instances.get(0));

				MaximumMinimumDegreePlusLeastC<GraphInput.InputData> lbAlgo = new MaximumMinimumDegreePlusLeastC<GraphInput.InputData>();
				lbAlgo.setInput(g);
				lbAlgo.run();
				lowerbound = lbAlgo.getLowerBound();

				GreedyFillIn<GraphInput.InputData> ubAlgo = new GreedyFillIn<GraphInput.InputData>();
				ubAlgo.setInput(g);
				ubAlgo.run();
				upperbound = ubAlgo.getUpperBound();
			} else {
				lowerbound = -1;
				upperbound = -1;
			}


			// For non-pathological input, -o must be given and must not be "default", or the run
			// exits with status 1. Pathological input passes this check because it ignores -o.
			if (! _options.has("o") || ((_options.valueOf("o").equals("default")) && _pathologicalGenerators==null)) {
				System.err.println("Default ordering not supported for this solver. Try \"random\" instead.");
				printNoNumbers();
				System.exit(1);
			}
			// This timing covers building the orderings and triangulating every repeat.
			long startTime = System.currentTimeMillis();
			_timer.start();

			// Each repeat builds its own ordering on its own instance. With a fixed seed, the
			// random ordering therefore gets a new Random with the same seed on every repeat.
			if (_pathologicalGenerators == null) {
				for (int r = 0; r < _repeats; r++) {
					ElimOrdering ordering;

					if (_options.has("o") && _options.valueOf("o").equals("simple")) {
						if (r == 0) {
							System.out.println("Using simple ordering");

							System.out.println();
							System.out.println("*** WARNING ***    This is equivalent to the \"default\" option");
							System.out.println();
						}
						// Eliminates the vertices in the order the instance itself iterates them.
						ordering = new SimpleOrdering(_instances.get(r), _instances.get(r).iterator());
					} else if (_options.has("o") && _options.valueOf("o").equals("random")) {
						if (r == 0) System.out.print("Using random ordering");
						// Only a non-negative --seed is used; a negative or missing seed gives an
						// unseeded Random, so the repeats then differ.
						if (_options.has("seed") && ((Integer)_options.valueOf("seed")).intValue() >= 0) {
							if (r == 0) System.out.println(", seed: " + _options.valueOf("seed"));
							ordering = new RandomOrdering(_instances.get(r), new Random(((Integer)_options.valueOf("seed")).intValue()));
						} else {
							if (r == 0) System.out.println(", using random seed");
							ordering = new RandomOrdering(_instances.get(r), new Random());
						}
					} else if (_options.has("o") && _options.valueOf("o").equals("staticMinDegree")) {
						if (r == 0) System.out.println("Using MinDegree (static) ordering");
						ordering = new StaticMinDegree(_instances.get(r));
					} else if (_options.has("o") && _options.valueOf("o").equals("staticMinFill")) {
						if (r == 0) System.out.println("Using MinFill (static) ordering");
						ordering = new StaticMinFill(_instances.get(r));
					} else if (_options.has("o") && _options.valueOf("o").equals("MCS")) {
						if (r == 0) System.out.println("Using MCS ordering");
						ordering = new MCSOrdering(_instances.get(r));
					} else if (_options.has("o") && _options.valueOf("o").equals("dynamicMinFill")) {
						if (r == 0) System.out.println("Using MinFill (dynamic) ordering");
						ordering = new LibTWOrdering(_instances.get(r), new GreedyFillIn<GraphInput.InputData>());
					} else if (_options.has("o") && _options.valueOf("o").equals("dynamicMinDegreeNew")) {
						if (r == 0) {
							if (!(_instances.get(r).getClass() == ListMatrix.class) ) {
								System.err.println("Expected ListMatrices!");
								System.exit(1);
							}
							System.out.println("Using improved MinDegree (dynamic) ordering");
						}
						ordering = new MinDegree((ListMatrix)_instances.get(r));
					} else if (_options.has("o") && _options.valueOf("o").equals("dynamicMinDegree")) {
						if (r == 0) System.out.println("Using MinDegree (dynamic) ordering");
						ordering = new LibTWOrdering(_instances.get(r), new GreedyDegree<GraphInput.InputData>());
					} else {
						if (r == 0) System.out.println("Using default ordering");
						ordering = new DefaultOrdering(_instances.get(r));
					}
					if (_measureMemory) {
						memoryThread.interrupt();
					}
					{
						// Tiptoe needs a StaticElimOrdering. With a DynamicElimOrdering the plain
						// Triangulation is used instead, and the notice is printed once, on repeat
						// 0.
						if (_options.has("t")
								&& _options.valueOf("t").equals("tiptoe")) {
							if (r == 0) if (ordering instanceof DynamicElimOrdering) {
									System.out.println("Tiptoe triangulation is incompatible with dynamic orderings -- using " +
											"default triangulation instead");
							}  else {
								System.out.println("Using tiptoe");
							}
							Triangulation t = null;
							if (ordering instanceof DynamicElimOrdering) {
								t = new Triangulation(_instances.get(r), ordering);
							} else {
								t = new TiptoeTriangulation(_instances.get(r), (StaticElimOrdering)ordering);
							}
							t.triangulate();
							_triangulations.add(t);
						} else if (_options.has("t")
								&& _options.valueOf("t").equals("chordal")) {
							if (r == 0) System.out.println("Using chordal triangulation");
							Triangulation t = null;
							// The ordering is passed through unchanged, whether static or dynamic.
							t = new ChordalTriangulation(_instances.get(r), ordering);
							t.triangulate();
							_triangulations.add(t);
						} else if (_options.has("t")
								&& _options.valueOf("t").equals("htnseparator")) {
							if (r == 0) System.out.println("Using htn separator triangulation");
							Triangulation t = null;
							// For -htn input, HTNGenerator supplies the ordering; for DIMACS input
							// it is rebuilt from the file's comments.
							if (_options.has("htn")) {
								t = new Triangulation(_instances.get(r),
										HTNGenerator.elimOrdering());
							} else if (_options.has("f")) {
								// The ordering is read on the first repeat only: each comment
								// starting with "vo" carries one vertex number after the prefix,
								// so "vo 12" appends 12. If no such comment exists, the run
								// throws.
								if (_dimacsOrdering.isEmpty()) {
									for (String comment : _dimacsComments) {
										if (comment.startsWith("vo"))
											_dimacsOrdering.add(Integer.parseInt(comment.substring(2).trim()));
									}
									if (_dimacsOrdering.isEmpty())
										throw new UnsupportedOperationException("For this to work, the ordering needs to be written to the DIMACS file during generation.");
								}
								// Each repeat iterates the shared ordering list afresh.
								SimpleOrdering so = new SimpleOrdering(_instances.get(r), _dimacsOrdering.iterator());
								t = new Triangulation(_instances.get(r), so);
							} else {
								throw new UnsupportedOperationException("HTNSeparator triangulation only works on htn graphs");
							}
							_triangulations.add(t);
						} else {
							// Reached when -t is absent or "default"; the ordering's type is not
							// checked here.
							if (r == 0) System.out.println("Using default triangulation");
							Triangulation t = null;
							t = new Triangulation(_instances.get(r), ordering);
							t.triangulate();
							_triangulations.add(t);
						}
					}


					if (_measureMemory) {
						memoryThread.interrupt();
					}
				}
			} else {
				// Pathological repeats use the triangulation prepared by their generator, so
				// triangulation r matches instance r.
				for (int r = 0; r < _repeats; r++) {
					Triangulation t = _pathologicalGenerators.get(r).getTriangulation();
					t.triangulate();
					_triangulations.add(t);
					if (_measureMemory) {
						memoryThread.interrupt();
					}

				}
			}
			_timer.stop();

			triangulationTime = System.currentTimeMillis() - startTime;
			if (_measureMemory) {
				memoryThread.interrupt();
			}

			// The clique tree and the induced width describe instance 0 and its triangulation
			// only.
			CliqueTree ct = new CliqueTree(_instances.get(0), _triangulations.get(0));
			inducedWidth = _triangulations.get(0).getInducedWidth();

			// The three figures are the library lower bound, the library upper bound and the
			// induced width of the chosen triangulation, e.g. "Treewidth: 3 5 6".
			System.out.println("Treewidth: " + lowerbound + " " + upperbound + " " + inducedWidth);

			// The separator sizes come from the clique tree and are printed as min, first
			// quartile, median, third quartile, average and max.
			IntListStats stats = ct.getStats();
			System.out.println("Separator: " + stats.min() + "," + stats.quartile1() + "," +
					stats.median() + "," + stats.quartile3() + "," + stats.avg() + "," + stats.max());

			// At this point _timer still holds the triangulation phase only.
			System.out.println("Triangulation: " + _timer.getCPU());

			STPSolver<?> solver = null;

			boolean solved = true;



			// With -T the solving loop is skipped entirely, and the timer is reset so that the
			// Solving line prints the reset value.
			if (!_options.has("T")) { // don't just trickangulate, solve!
				startTime = System.currentTimeMillis();
				_timer.reset();
				_timer.start();
				for (int r = 0; r < _repeats; r++) {
					Triangulation t = _triangulations.get(r);
					// Solver r runs on instance r and its own triangulation r. Values not matched
					// by name fall to P3C; FW, BF and the Johnson solvers never reach this loop,
					// because their branches above always exit.
					if (_options.has("s") && _options.valueOf("s").equals("TriSTP")) {
						solver = new TriSTP(_instances.get(r), t, false);
						if (r==0)
							System.out.println("Using TriSTP solver");
					} else if (_options.has("s") && _options.valueOf("s").equals("TriSTPshuffle")) {
						// With --seed, TriSTP shuffles using that seed; otherwise the
						// three-argument constructor is used.
						if (_options.has("seed")) {
							solver = new TriSTP(_instances.get(r), t,
									true, (Integer) _options.valueOf("seed"));
						} else {
							solver = new TriSTP(_instances.get(r), t, true);
						}
						if (r==0) System.out.println("Using TriSTP solver with shuffling");
					} else if (_options.has("s") && _options.valueOf("s").equals("DPC")) {
						solver = new DPC(_instances.get(r), t);
						if (r==0) System.out.println("Using DPC solver");
					} else if (_options.has("s") && _options.valueOf("s").equals("ChleqAPSP")) {
						solver = new ChleqAPSP(_instances.get(r), t);
						if (r==0) System.out.println("Using ChleqAPSP solver");
					} else if (_options.has("s") && _options.valueOf("s").equals("Snowball")) {
						solver = new Snowball(_instances.get(r), t);
						if (r==0) System.out.println("Using Snowball solver");
					} else if (_options.has("s") && _options.valueOf("s").equals("Snowball2")) {
						solver = new Snowball2(_instances.get(r), t);
						if (r==0) System.out.println("Using Snowball2 solver");
					} else if (_options.has("s") && _options.valueOf("s").equals("Snowball3")) {
						solver = new Snowball3(_instances.get(r), t);
						if (r==0) System.out.println("Using Snowball3 solver");
					} else if (_options.has("s") && _options.valueOf("s").equals("DPC_SSSP")) {
						solver = new DPC_SSSP(_instances.get(r), t);
						if (r==0) System.out.println("Using DPC_SSSP solver");
					} else if (_options.has("s") && _options.valueOf("s").equals("ChleqSSSP")) {
						// The source is drawn as rnd.nextInt(vertexCount), e.g. an int in 0..49
						// for 50 vertices; Random.nextInt throws on a count of zero.
						solver = new ChleqSSSP(_instances.get(r), t, rnd.nextInt(_instances.get(r).vertexCount()));
						if (r==0) {
							System.out.println("*** WARNING ***    ChleqSSSP should not be compared to others in its current implementation");
							System.out.println("Using ChleqSSSP solver");
						}
					} else {
						solver = new P3C(_instances.get(r), t);
						if (r==0) System.out.println("Using P3C solver");
					}
					// An unsolvable instance throws here and ends main through the outer catch.
					if (!solver.solve()) {
						throw new IllegalStateException("instance was not solvable");

					}
					if (_measureMemory) {
						memoryThread.interrupt();
					}
				}
				_timer.stop();
				if (_measureMemory) {
					memoryThread.interrupt();
				}

				solvingTime = System.currentTimeMillis() - startTime;

				// The triangle and iteration counts come from the last repeat's TriSTP only.
				if (_options.has("s") &&
						(_options.valueOf("s").equals("TriSTP")
								|| _options.valueOf("s").equals("TriSTPshuffle"))) {
					TriSTP triSTP = (TriSTP)solver;
					System.out.println("Triangles: " + (triSTP.getTriangleCount()));
					System.out.println("Iterations: " + triSTP.getIterations());
				}

				// solved?
				if (solved) {
					System.out.println("Solved!");
				} else {
					System.out.println("Solved! Inconsistency was determined");
				}

			} else {
				_timer.reset();
				System.out.println("Skipped solving step.");
			}

			// After -T this reports the reset timer, and Updates prints -1 because solver stays
			// null.
			System.out.println("Solving: " + _timer.getCPU());
			System.out.println("Updates: " + (solver == null ? -1 : solver.getUpdateCount()));
			if (_measureMemory) {
				System.out.println("Memory: "
						+ (memoryThread.getMemoryConsumption()));
				memoryThread.dump();
			} else {
				System.out.println("Memory: -1");
			}


			if (solved) {
				printResults(type, solver);
			}

			// The triangulation time is wall-clock time for all repeats; the solving time stays 0
			// when -T skipped the solving loop.
			System.out.println("Runtimes according to clocktime:");
			System.out.println("      " + triangulationTime + "ms triangulation");
			System.out.println("      " + solvingTime + "ms solving");

			System.exit(0);
		} catch (ParseException e) {
			// A ParseException from DIMACS parsing reports its error offset as the line number.
			e.printStackTrace();
			System.err.println("line number: " + e.getErrorOffset());
		} catch (Exception e) {
			// Any other failure, including the "not solvable" exceptions, is printed here without
			// calling System.exit.
			System.err.println("exception: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Prints solver output only when -pr was given, in a shape chosen by the solver type: the
	 * elimination ordering, a full distance matrix, or distances from one source. The ordering
	 * case and JohnsonSparse break out of the switch and then list every edge weight; the matrix
	 * and vector cases return early, and unlisted types print a notice.
	 */
	private static void printResults(Solver type, STPSolver<?> solver) {
		if (! _options.has("pr"))
			return;

		if (_options.has("pr")) {
			switch (type) {
			case P3C:
			case TriSTP:
			case TriSTPshuffle:
			case DPC:
			{
				//Computed ordering
				StaticUtil.printfln("vertex ordering used:");

				// The triangulation is read through DPC, and the entries of its elim list are
				// printed by label, comma separated, e.g. "a, b, c".
				DPC dpc = (DPC) solver;
				IntIterator it1 = dpc.getTriangulation().elim.iterator();
				StringBuilder sb = new StringBuilder();
				// The first flag places ", " only between entries, never before the first one.
				boolean first = true;
				while (it1.hasNext()) {
					if (!first) {
						sb.append(", ");
					} else {
						first = false;
					}
					sb.append(solver.getSTP().getLabel(it1.nextInt()));
				}
				StaticUtil.printfln(sb.toString());
				break;
			}
			case FW:
			case Johnson:
			case Johnson2:
			case ChleqAPSP:
			case Snowball:
			case Snowball2:
			case Snowball3:
			{
				//Distance matrix

				APSP apsp = (APSP)solver;
				// The header row is the tab-prefixed labels; each later row starts with a vertex
				// label followed by its tab-separated distances to every vertex, in the same
				// order.
				GraphInterface stp = solver.getSTP();
				StaticUtil.printfln("distance matrix:");
				IntArrayList vertices = new IntArrayList(stp.getVertices());
				IntIterator it1 = vertices.iterator();
				StringBuilder sb = new StringBuilder();
				while (it1.hasNext()) {
					sb.append('\t')
					.append(stp.getLabel(it1.nextInt()));
				}
				System.out.println(sb.toString());

				for (int i = 0; i < vertices.size(); i++) {
					int u = vertices.getInt(i);
					sb = new StringBuilder();				
					sb.append(stp.getLabel(u));

					for (int j = 0; j < vertices.size(); j++) {
						int v = vertices.getInt(j);
						sb.append('\t');

						// The diagonal is printed as 0 without asking the solver; pairs for which
						// isInfinite holds print "inf".
						if (j == i) {
							sb.append("0");
						} else if (apsp.isInfinite(u, v)) {
							sb.append("inf");
						} else {
							sb.append(apsp.getWeight(u, v));
						}
					}
					System.out.println(sb.toString());
				}
				return;
			}
			// There is no dedicated output for this type; break leads to the edge-weight listing
			// below.
			case JohnsonSparse:
				break;
			case BF:
			case DPC_SSSP:
			case ChleqSSSP:
			{
				//Distance vector

				SSSP result = (SSSP) solver;
				// Lists the distance from the solver's source to each vertex, in the STP's
				// iteration order.
				IntIterator it1 = solver.getSTP().iterator();
				int source = result.getSource();

				StaticUtil.printfln("result of SSSP computations from source %s:", solver.getSTP().getLabel(source));

				while (it1.hasNext()) {
					int v = it1.nextInt();

					String label = solver.getSTP().getLabel(v);
					int d = result.distanceFromSource(v);
					// Values at or above Integer.MAX_VALUE - 1 count as unreachable: 2147483646
					// prints "inf", while 2147483645 prints the number.
					String sd = d >= Integer.MAX_VALUE - 1 ? "inf" : Integer.toString(d);

					StaticUtil.printfln("d(%s) = %s", label, sd);
				}
				return;
			}
			default:
				// PropSTP and any other unlisted type end up here.
				StaticUtil.printfln("I'm sorry, but printing results for algorithm %s is not yet possible.", type.toString());
				return;
			}

			// Reached only after a break: prints w(u, v) for each ordered pair of distinct
			// connected vertices, so both directions of a pair are listed separately, with "inf"
			// where isInfinite holds.
			StaticUtil.printfln("edge weights after computations:");

			GraphInterface stp = solver.getSTP();
			IntArrayList vertices = new IntArrayList(stp.getVertices());

			for (int i = 0; i < vertices.size(); i++) {
				int u = vertices.getInt(i);
				String lu = stp.getLabel(u);

				for (int j = 0; j < vertices.size(); j++) {
					if (j != i) {
						int v = vertices.getInt(j);
						String lv = stp.getLabel(v);

						if (stp.isConnected(u, v)) {
							String weight;

							if (stp.isInfinite(u, v)) {
								weight = "inf";
							} else {
								weight = Integer.toString(stp.getWeight(u, v));
							}
							StaticUtil.printfln("w( %s , %s ) = %s", lu, lv, weight);
						}
					}
				}
			}
		}
	}

	/**
	 * Prints the main result keys with -1 values and a "Solved!" line naming incompatible
	 * arguments; called before exiting on several rejected option combinations.
	 */
	private static void printNoNumbers() {
		System.out.println("Treewidth: -1 -1 -1");
		System.out.println("Triangles: -1");
		System.out.println("Iterations: -1");
		System.out.println("Solved! Incompatible arguments.");
		System.out.println("Triangulation: -1");
		System.out.println("Solving: -1");
		System.out.println("Updates: -1");
	}

	/**
	 * The names match the -s strings, so Solver.valueOf in main maps them directly. PropSTP is
	 * missing from the -s regex, so it cannot be selected from the command line, and printResults
	 * sends it to its default notice.
	 */
	enum Solver {
		P3C,
		FW,
		TriSTP,
		TriSTPshuffle,
		Johnson,
		Johnson2,
		JohnsonSparse,
		DPC,
		BF,
		PropSTP,
		ChleqAPSP,
		DPC_SSSP,
		ChleqSSSP,
		Snowball,
		Snowball2,
		Snowball3
	};
}
