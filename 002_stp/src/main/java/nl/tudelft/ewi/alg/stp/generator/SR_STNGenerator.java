package nl.tudelft.ewi.alg.stp.generator;

import it.unimi.dsi.fastutil.ints.AbstractIntIterator;
import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntIterator;
import it.unimi.dsi.fastutil.ints.IntListIterator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Queue;
import java.util.Random;

import nl.tudelft.ewi.alg.stp.graph.Digraph;
import nl.tudelft.ewi.alg.stp.graph.GraphInterface;
import nl.tudelft.ewi.alg.stp.graph.elimordering.ElimOrdering;
import nl.tudelft.ewi.alg.stp.graph.elimordering.SimpleOrdering;

/**
 * Builds a random series-parallel task tree in a Digraph: each task is a start/end vertex pair,
 * children sit between their parent's start and end, and landmark vertices tie random tasks
 * together.
 */
public class SR_STNGenerator
{
	/**Whether sibling edges are drawn back to the parent's start instead of to the later sibling**/
	final boolean buggyBehaviour;
	
	public static class Parameters
	{
		/**
		 * The doubled percent signs survive the first String.format, so the result is itself a
		 * format with a zero-padded number, a type character and a zero-padded depth; for size 150
		 * and maxDepth 5 this gives "node%03d%c@%01d".
		 */
		private static final String BASE_FORMAT = "node%%0%dd%%c@%%0%dd";
		public final int minDepth, maxDepth, minBranch, maxBranch, size, minWeight, maxWeight;
		public final double landmarkRatio, probSREdge;
		public final String format;
		
		public Parameters(int maxNodes,
				  int minDepth, int maxDepth,
				  int minBranch, int maxBranch,
				  int minWeight, int maxWeight,
				  double landmarkRatio,
				  double probSREdge) {
			this.size       = maxNodes;
			this.minDepth   = minDepth;
			this.maxDepth   = maxDepth;
			this.minBranch  = minBranch;
			this.maxBranch  = maxBranch;
			this.minWeight  = minWeight;
			this.maxWeight  = maxWeight;
			this.landmarkRatio = landmarkRatio;
			this.probSREdge = probSREdge;
			
			this.format = formatString();
		}
		
		
		public Parameters(int maxNodes,
				  int minDepth, int maxDepth,
				  int minBranch, int maxBranch,
				  double landmarkRatio,
				  double probSREdge) {
			this(maxNodes, minDepth, maxDepth,
				 minBranch, maxBranch, 0, Integer.MAX_VALUE,
				 landmarkRatio,
				 probSREdge);
		}
		
		private String formatString() {
			// Counts decimal digits so every node number fits the padding; size 150 gives 3, size
			// 9 gives 1.
			int len1 = 1, s = this.size;
			while(s >= 10) {s /= 10; len1++;}
			int len2 = 1, d = this.maxDepth;
			while(d >= 10) {d /= 10; len2++;}
			
			return String.format(BASE_FORMAT, len1, len2);
		}
		
		private String nodeName(NodeType type, int number, int depth) {
			return String.format(this.format, number, type.type, depth);
		}
	}
	
	int nodeCount = 0, landmarkCount = 0;
	private final ArrayList<Task> nodes;
	private final ArrayList<Landmark> landmarks;
	Digraph stn;
	
	private Task rootNode;
	private final Parameters params;
	private final Random rnd;
	private boolean generated;
	
	public SR_STNGenerator(Parameters p, Random r, boolean bug){
		this.params = p;
		this.nodes  = new ArrayList<Task>();
		this.landmarks = new ArrayList<Landmark>();
		this.rnd    = r;
		this.stn    = null;
		this.generated = false;
		this.buggyBehaviour = bug;
		
		this.checkParams();
	}
	
	public SR_STNGenerator(Parameters p, Random r){
		this(p, r, false);
	}
	
	private void checkParams(){
		// A complete tree with branching minBranch and depth minDepth has (b^(d+1)-1)/(b-1) tasks;
		// for b=2, d=3 that is 15, so size must be at least 15 or generateMinimal would overshoot
		// it. minBranch of 1 would divide by zero.
		if(params.minBranch < 2 || params.minDepth < 0 ||
		   params.size < (Math.pow((double)params.minBranch, (double)(params.minDepth+1))-1.)/(params.minBranch-1))
			throw new IllegalArgumentException("illegal params");
	}
	
	/**
	 * Generates an STN as specified by the parameters 
	 * {@link #params} and the {@link #rnd}. After a call to {@link #generate()},
	 * {@link #elimOrdering()} may be called to obtain an elimination ordering
	 * along the same principles used to generate the STN.
	 * 
	 * @return the generated STN
	 */
	public Digraph generate(){
		this.stn = new Digraph();
		this.nodes.clear();
		
		// Task creation adds vertices to stn, so stn must exist before the root is built.
		rootNode = new Task(null);
		nodes.add(rootNode);
		generateMinimal();
		grow();
		// Edges are drawn only after the tree is complete, since connectNew walks each task's
		// final child list.
		rootNode.connectNew();
		addLandmarks();

		this.generated = true;
		return stn;
	}
	
	/**
	 * Returns an elimination ordering for the generated STN, eliminating
	 * children before their parents.
	 * 
	 * @pre {@link #generate()} must have been called
	 * 
	 * @return an elimination ordering for the generated STN
	 */
	public ElimOrdering<GraphInterface> elimOrdering(){
		if(!generated) throw new IllegalStateException("generate() must be called first");
		
		//associate landmarks with tasks
		for(int i = 0; i < landmarks.size(); i++) {
			Landmark lm = landmarks.get(i);
			Task root = findLandmarkRoot(lm);
			if(!root.rooted.contains(lm)) root.rooted.add(lm);
		}
		
    	IntArrayList elim = new IntArrayList(stn.vertexCount());
    	ArrayList<Task> nodes = new ArrayList<Task>(), kids = new ArrayList<Task>();
    	
    	nodes.add(rootNode);
    	// Each pass adds one whole level; the reversed result eliminates the deepest level first
    	// and the root last.
    	while(true){
    		if(nodes.isEmpty()) break;
    		
    		assert kids.isEmpty();
    		/*Level by level from the root, together with the landmarks rooted
    		 *at each task; the list is traversed in reverse afterwards*/
    		for(Task t : nodes){
    			assert !elim.contains(t.start);
    			elim.add(t.start);
    			assert !elim.contains(t.end);
    			elim.add(t.end);
    			
    			for(Landmark lm : t.rooted){
    				assert !elim.contains(lm.id);
    				elim.add(lm.id);
    			}
    			kids.addAll(t.children);
    		}
    		
    		nodes.clear();
    		ArrayList<Task> temp = nodes;
    		nodes = kids;
    		kids = temp;
    	}
    	assert elim.size() == stn.vertexCount();
    	
    	/*Iterate in reverse*/
		IntListIterator it1 = elim.listIterator(elim.size());
    	IntIterator it2 = new AbstractIntIterator(){
			public boolean hasNext() {return it1.hasPrevious();}
			public int nextInt() {return it1.previousInt();}
    	};
    	return new SimpleOrdering(stn, it2);
	}
	
	/**
	 * Repeatedly lifts the deepest connected task to its parent, dropping it once the parent is
	 * already in the list; what remains is the shallowest common ancestor of all tasks the
	 * landmark touches.
	 */
	private Task findLandmarkRoot(Landmark lm) {
		ArrayList<Task> tasks = new ArrayList<Task>(lm.connections.keySet());
		assert tasks.size() > 0;
		
		while(tasks.size() > 1) {
			// find deepest task
			Task deepest = tasks.get(0);
			int deepidx = 0;
			for(int i = 1; i < tasks.size(); i++) {
				Task t = tasks.get(i);
				if(t.depth > deepest.depth) {
					deepest = t;
					deepidx = i;
				}
			}

			Task t = deepest.parent;
			// contains() uses reference equality since Task overrides hashCode but not equals.
			if(!tasks.contains(t))
				tasks.set(deepidx, t); // replace deepest by parent
			else {
				// Swapping the last entry into the gap keeps removal O(1); order does not matter
				// here.
				if(deepidx < tasks.size()-1)
					tasks.set(deepidx, tasks.remove(tasks.size()-1)); // replace deepest with last
				else
					tasks.remove(tasks.size()-1); // remove last
			}
		}
		
		return tasks.get(0);
	}
	
	private void generateMinimal(){
		ArrayList<Task> parents = new ArrayList<Task>(), kids = new ArrayList<Task>();
		parents.add(rootNode);
		
		// Every task above minDepth gets exactly minBranch children, giving the complete tree that
		// checkParams sized.
		for(int depth = 0; depth < params.minDepth; depth++){
			
			assert kids.isEmpty();
			assert !parents.isEmpty();
			
			for(Task t : parents) newLevel(t, kids);
			parents.clear();
			
			ArrayList<Task> temp = parents;
			parents = kids;
			kids = temp;
		}
	}
	
	private void grow(){
		// Suitable holds tasks that may still gain children; a task leaves it once it hits
		// maxDepth or maxBranch.
		ArrayList<Task> suitable = new ArrayList<Task>(this.nodes);
		
		// Stops as soon as the node count reaches size, or earlier if no task can grow.
		while(suitable.size() > 0 && nodes.size() < params.size){
			int i = rnd.nextInt(suitable.size());
			Task t     = suitable.get(i);
			// A task either has no children or at least minBranch, since children are first added
			// minBranch at a time.
			assert t.children.size() == 0 || t.children.size() >= params.minBranch;
			
			if(t.children.size() == 0){
				/*A new level needs depth to spare and room for minBranch more nodes*/
				if(t.depth == params.maxDepth ||
				   params.minBranch + nodes.size() > params.size)
					yank(suitable, i);
				else newLevel(t, suitable);
			}
			else if(t.children.size() < params.maxBranch){
				// A single extra child is allowed because the parent already has at least
				// minBranch.
				Task child = new Task(t);
				suitable.add(child);
				nodes.add(child);
			}
			else{
				assert t.children.size() == params.maxBranch;
				yank(suitable, i);
			}
		}
	}
	
	/**Adds landmarks (and tracks them) as specified by
	 * {@link #params}*/
	private void addLandmarks(){
		//How many landmarks?
		int number = (int)(params.landmarkRatio*params.size);
		
		//Build landmarks
		ArrayList<Task> neighbours = new ArrayList<Task>(params.maxBranch);
		// Landmark count is landmarkRatio times size, truncated; a ratio of 0.1 with size 150
		// gives 15.
		for(int i = 1; i <= number; i++){
			// Each landmark gets between minBranch and maxBranch distinct neighbours.
			int n = params.minBranch;
			n += rnd.nextInt(params.maxBranch-params.minBranch+1);
			
			neighbours.clear();
			for(int j = 0; j < n; j++){
				Task t;
				// Redraws until it picks a non-root task not yet chosen; this needs at least n
				// non-root tasks or it never ends.
				do{		t = nodes.get(rnd.nextInt(nodes.size()));
				} while ( t == rootNode || neighbours.contains(t) );
				neighbours.add(t);
			}
			landmarks.add(new Landmark(neighbours));
		}
	}
	
	/**O(1) removal from an ArrayList, moving the last element into the gap;
	 * the order of the list is not preserved*/
	private void yank(ArrayList<Task> list, int i){
		int j  = list.size()-1;
		Task t = list.remove(j);
		if (i < j) list.set(i, t);
	}
	
	/**
	 * Adds a new level of tasks to parent according to {@link #params}, also puts the
	 * added tasks in the provided list and puts them in the {@link #nodes} list 
	 * @param parent
	 * @param kids
	 */
	private void newLevel(Task parent, List<Task> kids){
		for(int i = 0; i < params.minBranch; i++){
			Task t = new Task(parent);
			kids.add(t);
			nodes.add(t);
		}
	}

	
	/**
	 * Iterates breadth first from {@link #rootNode} over the tasks, returning
	 * the from and to vertex id's of their landmark and chain edges
	 * @param r the randomizer used to shuffle the children, or null to use {@link #rnd}
	 * @return an iterable over node pairs
	 */
	@Deprecated
	public Iterable<Pair> iterate(Random r) {
		// The local rnd shadows the field, so shuffling uses the caller's generator when given.
		Random rnd = r == null ? this.rnd : r;
		final Queue<Task> q    = new LinkedList<Task>();
		final Queue<Pair> q2   = new LinkedList<Pair>();
		q.add(this.rootNode);
		return new Iterable<Pair>() {
			public Iterator<Pair> iterator() {
				return new Iterator<Pair>() {
					public boolean hasNext() {
						if(q.isEmpty() && q2.isEmpty()) return false;
						return true;
					}
					public Pair next() {
						if(q2.isEmpty() && !q.isEmpty()) replenish();
						if(!q2.isEmpty()) {
							assert stn.isConnected(q2.peek().i, q2.peek().j);
							return q2.poll();
						}
						throw new NoSuchElementException();
					}
					
					private void replenish() {
						if(!q2.isEmpty()) return;
						assert !q.isEmpty();
						
						Task t = q.poll();
						for(Landmark l : t.landmarks) {
							// True means the landmark is tied to the task's start, false its end.
							boolean start = l.connections.get(t);
							q2.add(new Pair(start ? t.start : t.end, l.id));
						}
						
						ArrayList<Task> kids = new ArrayList<Task>(t.children);
						q2.add(new Pair(t.start, t.end));
						if(!kids.isEmpty()) {
							Task first = kids.get( 0            ),
								 last  = kids.get(kids.size()-1);
							q2.add(new Pair(t.start, first.start));
							Task prev = first;
							for(Task kid : kids) {
								if(kid == first) continue;
								q2.add(new Pair(prev.end, kid.start));
								prev = kid;
							}
							q2.add(new Pair(last.end, t.end));
						}
						
						// Edges are queued in child order before shuffling, so only the visit
						// order of subtrees is random.
						Collections.shuffle(kids, rnd);
						q.addAll(kids);
					}
					public void remove() {
						throw new UnsupportedOperationException();
					}
				};
			}
		};
	}
	
	enum NodeType
	{START('B'), END('E'), TR('Z'), LANDMARK('L');
		final char type;
		NodeType(char type){this.type = type;}
	}

	public static class Pair
	{
		public int i, j;
		public Pair(int i, int j){ this.i = i; this.j = j;}
		@Override public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + i;
			result = prime * result + j;
			return result;
		}
		@Override public boolean equals(Object obj) {
			if (this == obj) return true;
			if (obj == null) return false;
			if (getClass() != obj.getClass()) return false;
			Pair other = (Pair) obj;
			if (i != other.i) return false;
			if (j != other.j) return false;
			return true;
		}
	}
	
	public class Task{
		public final int start, end, index, depth;
		public final Task parent;
		final ArrayList<Task> children;
		final ArrayList<Landmark> landmarks;
		final ArrayList<Landmark> rooted;
		private boolean connected = false;
		@Override public int hashCode(){return index;}
		
		Task(Task parent){
			this.parent  = parent;
			// Indices start at 1 and also serve as hash codes, so they are unique per generator.
			this.index   = ++nodeCount;
			this.depth   = parent == null ? 0 : parent.depth+1;
			// stn must already be set, since a Task adds its own two vertices at construction.
			this.start   = stn.addVertex(params.nodeName(NodeType.START, index, this.depth));
			this.end     = stn.addVertex(params.nodeName(NodeType.END  , index, this.depth));
			this.children = new ArrayList<Task>();
			this.landmarks   = new ArrayList<Landmark>();
			this.rooted      = new ArrayList<Landmark>();
			this.init();
		}
		
		private void init(){
			if(parent != null) parent.children.add(this);
			stn.setInfinite(start, end);
		}

		/**
		 * Connects the children of this Task in sequence between its start and end,
		 * recursively
		 * @pre The parent, if any, has been connected
		 */
		@Deprecated
		void connect() {
			// Parents must be connected before children so edges are laid out top down.
			assert !connected && (parent == null || parent.connected);
			connected = true;
			
			int size = children.size();
			if(size == 0) return;
			
			Task first = children.get(0),
				 last  = children.get(size-1);
			stn.setInfinite(start,  first.start);
			stn.setInfinite(last.end, end);
			
			Task prev = first;
			for(Task t : children) {
				// Recursing before linking makes the traversal depth first.
				t.connect(); // expand the branch before returning
					 
				if(t == first) continue; // first already connected
				stn.setInfinite(prev.end, t.start);
				prev = t;
			}
		}

		void connectNew() {
			assert !connected && (parent == null || parent.connected);
			connected = true;
			
			int size = children.size();
			if(size == 0) return;
			
			for(int i = 0; i < size; i++) {
				Task t = children.get(i);
				// Every child lies in parallel between its parent's start and end.
				stn.setInfinite(start, t.start);
				stn.setInfinite(t.end, end);
				
				// For each earlier sibling, with probability probSREdge, an edge orders it before
				// this child, so sibling order follows list order.
				for(int j = 0; j < i; j++) {
					Task t2 = children.get(j);
					if(rnd.nextDouble() < params.probSREdge) {
						if(buggyBehaviour) //Drawing cycles
							stn.setInfinite(t2.end, start);
						else { //Keeping it simple, no extra sync points
							stn.setInfinite(t2.end, t.start);
						}
					}
				}
				t.connectNew();
			}
		}
		
		public List<Task> getChildren(){
			return Collections.unmodifiableList(this.children);
		}
	}
	
	public class Landmark{
		public final int id;
		final LinkedHashMap<Task, Boolean> connections;
		
		/**
		 * Generates a landmark point and connects it to all the provided points,
		 * while registering itself with each task
		 * @param con
		 */
		Landmark(Collection<Task> con){
			// Landmark numbers come from their own counter; depth is always printed as 0.
			this.id          = stn.addVertex(params.nodeName(NodeType.LANDMARK, ++landmarkCount, 0));
			this.connections = new LinkedHashMap<Task, Boolean>();
			for(Task t : con) {
				// Each connection goes to the task's start or end with equal chance, in both
				// directions.
				boolean start = rnd.nextBoolean();
				connections.put(t, start);
				int v = start ? t.start : t.end;
				stn.setInfinite(id, v);
				stn.setInfinite(v, id);
				t.landmarks.add(this);
			}
		}
	}
}
