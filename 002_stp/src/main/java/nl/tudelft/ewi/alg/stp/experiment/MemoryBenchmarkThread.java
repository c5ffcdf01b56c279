/*
 * Runs a background thread that samples the JVM's used heap plus non-heap bytes every msecDelay
 * milliseconds. Each sample is stored next to a timestamp and folded into a running maximum. The
 * timestamp is the CPU time of the thread that built this object, read through its Timer. The
 * synchronized methods let run, dump and getMemoryConsumption share the two vectors and the
 * maximum.
 */
package nl.tudelft.ewi.alg.stp.experiment;

import java.lang.management.ManagementFactory;
import java.lang.management.MemoryMXBean;
import java.lang.management.MemoryUsage;
import java.util.Vector;

public class MemoryBenchmarkThread extends Thread{

	MemoryMXBean _memoryBean = ManagementFactory.getMemoryMXBean();
	long _maxMemoryUsed = 0;
	int _delay;
	Vector<Long> _measurements;
	Vector<Long> _measurementPoints;
	Timer _timer;
	
	public MemoryBenchmarkThread( int msecDelay ) {
		_delay = msecDelay;
		// Timer() binds to the current thread, so the timestamps measure the constructing thread's
		// CPU time in nanoseconds, not this sampler's.
		_timer = new Timer(); _timer.start();
		_measurements = new Vector<Long>();
		_measurementPoints = new Vector<Long>();
		updateMemory();
		System.out.println( "Initial memory: " + getMemoryConsumption() );
	}
	
	public void run() {
		// Periodically check memory usage
		while ( true ) {
			try {
				Thread.sleep( _delay );
			} catch (InterruptedException e) {
			}
			updateMemory();
		}
	}
	
	public synchronized void dump() {
		System.out.print( "Measurements: " );
		for ( Long l : _measurements ) System.out.print( l + " " );
		System.out.println();		
		long max=0;
		System.out.print( "MaxMeasurements: " );
		// Prints the running maximum after each sample, e.g. samples 5 3 7 print 5 5 7.
		for ( Long l : _measurements ) {
			if ( max < l ) max = l;
			System.out.print( max + " " );
		}
		System.out.println();		
		System.out.print( "MeasurementsTimeStamps: " );
		for ( Long l : _measurementPoints ) System.out.print( l + " " );
		System.out.println();
	}
	
	public synchronized long getMemoryConsumption() {
		return _maxMemoryUsed;
	}
	
	private synchronized void updateMemory() {
		MemoryUsage heapUsage = _memoryBean.getHeapMemoryUsage();
		MemoryUsage nonHeapUsage = _memoryBean.getNonHeapMemoryUsage();
		long currentMemUsage = heapUsage.getUsed() + nonHeapUsage.getUsed();
		_measurementPoints.add( _timer.inspectCPU() );
		_measurements.add( currentMemUsage );
		if ( currentMemUsage > _maxMemoryUsed ) {
			_maxMemoryUsed = currentMemUsage;			
		}
	}

}
