package nl.tudelft.ewi.alg.stp.graph;

/** Abstract super-class for edges in graphs.
 *  Allows various edge implementations that are hidden behind a common super type.
 *  <p>
 *  Code using edges should use the
 *  {@code final boolean infV2W()}, {@code infW2V()}, and {@code isInfinite(int,int)} methods
 *  instead of {@code getV2W() >= INF} or {@code == UNCONNECTED}.
 */
public abstract class Edge implements EdgeAccessor, Comparable<Edge> {

	/** start (lower index) vertex ID */
	public final int v;
	/** end (upper index) vertex ID */
	public final int w;

	/** Thrown when a vertex ID is not an endpoint of this edge */
	private static class Unknown extends IllegalArgumentException {
		private static final long serialVersionUID = -3321699194936363466L;

		public Unknown() {
			super("unknown vertex ID");
		}
	}

	/** Un-modifiable edge, masquerading as another edge */
	public static Edge unmodifiableEdge(final Edge e) {
		// Shares the endpoints and reads weights live from e, so later changes to e show through.
		return new Edge(e.v,e.w) {
			void unsupported() {throw new UnsupportedOperationException();}
			@Override public int getV2W() {return e.getV2W();}
			@Override public int getW2V() {return e.getW2V();}
			@Override public void setV2W(int wt) {unsupported();}
			@Override public void setW2V(int wt) {unsupported();}
			@Override public String toString() {return e.toString() + " (unmod)";}
		};
	}

	public Edge(int v, int w) {
		// Enforces v < w; a self-loop (v == w) is rejected.
		if (w <= v) throw new IllegalArgumentException("w <= v: (" + w + "," + v + ")");
		this.v = v;
		this.w = w;
	}

	/** compare this to another edge */
	public int compareTo(Edge e2) { return (this.v != e2.v)? this.v - e2.v : this.w - e2.w; }

	/** @return v2w weight */
	public abstract int getV2W();
	/** @return w2v weight */
	public abstract int getW2V();
	/** @param wt v2w weight to set */
	public abstract void setV2W(int wt);
	/** @param wt w2v weight to set */
	public abstract void setW2V(int wt);

	/** @return the other endpoint of this edge, or -1 if u is not an endpoint */
	public int getNeighbour(int u) {return (u==v)?w:((u==w)?v:-1);}

	public final boolean infV2W() {if (getV2W()>=GraphInterface.INF) return true; else return false;}
	public final boolean infW2V() {if (getW2V()>=GraphInterface.INF) return true; else return false;}

	/**
	 * Direction matters: (v, w) reads v2w and (w, v) reads w2v; any other pair throws.
	 */
	public final int getWeight(int i, int j) {
		if (i==v && j==w) return getV2W();
		else if (i==w && j==v) return getW2V();
		else throw new Unknown();
	}
	public final boolean isInfinite(int i, int j) {if (getWeight(i,j) >= GraphInterface.INF) return true; else return false;}

	/** @return the weight of the edge leaving i */
	public final int getOutWeight(int i) {
		if (i==v) return getV2W();
		else if (i==w) return getW2V();
		else throw new Unknown();
	}

	/** @return the weight of the edge "entering" i */
	public final int getInWeight(int i) {
		if (i==v) return getW2V();
		else if (i==w) return getV2W();
		else throw new Unknown();
	}

	/** sets the v2w weight to infinity */
	public final void setV2W() {setV2W(GraphInterface.INF); }
	/** sets the w2v weight to infinity */
	public final void setW2V() {setW2V(GraphInterface.INF); }

	// final methods to reuse common code
	public final void setInfinite(int i, int j) {setWeight(i, j, GraphInterface.INF); }
	public final void setWeight(int i, int j, int wt) {
		// The asserts hold by the constructor check.
		if (i==v && j==w) { assert (v<w); setV2W(wt); }
		else if (i==w && j==v) { assert (w>v); setW2V(wt); }
		else throw new IllegalArgumentException("vertex mismatch");
	}

}
