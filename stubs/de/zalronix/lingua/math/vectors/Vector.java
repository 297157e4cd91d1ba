package de.zalronix.lingua.math.vectors;

import java.io.Serializable;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Stand-in for the maker's library de.zalronix.lingua: a dense vector of doubles of a fixed
 * length, all values 0 at first. Iterating it yields every offset from 0 to length - 1.
 */
public class Vector implements Iterable<Integer>, Serializable {

	private static final long serialVersionUID = 1L;

	private final double[] values;

	public Vector(int length) {
		this.values = new double[length];
	}

	/**
	 * @return the value at the offset, null outside the vector
	 */
	public Double getValue(int offset) {
		if (offset < 0 || offset >= values.length) {
			return null;
		}
		return values[offset];
	}

	public void setValue(int offset, double value) {
		values[offset] = value;
	}

	public double[] toDoubleArray() {
		return values.clone();
	}

	@Override
	public Iterator<Integer> iterator() {
		return new Iterator<Integer>() {

			private int next = 0;

			@Override
			public boolean hasNext() {
				return next < values.length;
			}

			@Override
			public Integer next() {
				if (!hasNext()) {
					throw new NoSuchElementException();
				}
				return next++;
			}
		};
	}
}
