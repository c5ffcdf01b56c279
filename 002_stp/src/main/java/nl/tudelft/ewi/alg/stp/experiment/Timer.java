/*
 * Measures the CPU and user time of one thread in nanoseconds through ThreadMXBean. start and stop
 * must alternate: each stop adds the time since the last start to the totals. The inspect methods
 * read the time since the last start without stopping the timer. The constructor throws if the JVM
 * cannot report thread CPU time.
 */
package nl.tudelft.ewi.alg.stp.experiment;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadMXBean;

/*
 * Simple timing utility based on thread CPU time
 */
public class Timer {

    private long        _total_CPU=0, _total_User=0, _total_System=0;
    private long        _start_CPU, _start_User;
    private boolean        _running;
    private long _threadID;
    ThreadMXBean bean;
    
    /**
     * Binds to the thread that calls the constructor; later calls from other threads still measure
     * this one.
     */
    public Timer() {
        this(Thread.currentThread());
    }
    
    public Timer(Thread t) {
        _total_CPU=0;
        _total_User=0;
        _running=false;
        // Only the ID is kept; ThreadMXBean returns -1 for a thread that is no longer alive.
        _threadID = t.getId();
        bean = ManagementFactory.getThreadMXBean();
        if ( !bean.isThreadCpuTimeSupported() )
            throw new RuntimeException("CPU time monitoring not supported -- cannot do memory analysis");
    }

    /**
     * A second start without a stop throws.
     */
    public void start() {
        if ( _running )
            throw new RuntimeException("Timer is already running!");
        _running=true;
        _start_CPU=getCpuTime();
        _start_User=getUserTime();
    }
    public void stop() {
        if ( !_running )
            throw new RuntimeException("Timer not started yet!");
        _running = false;
        // Intervals add up, e.g. runs of 2 ms and 3 ms give a total of 5 ms.
        _total_CPU+=getCpuTime()-_start_CPU;
        _total_User+=getUserTime()-_start_User;
    }
    
    public void report() {
        // Dividing by 1000 prints microseconds, e.g. 5,000,000 ns prints 5000.
        System.out.println( "** CPU    " + _total_CPU/1000 );
        System.out.println( "** User   " + _total_User/1000 );
        System.out.println( "** System " + _total_System/1000 );
    }
    
    public long getCPU() { return _total_CPU; }
    public long getUser() { return _total_User; }
    public long getSystem() { return _total_System; }
    
    /**
     * Does not change _running or the start marks, so a running timer keeps running.
     */
    public void reset() { _total_CPU=_total_User=_total_System=0; }
    
    /**
     * Before the first start, _start_CPU is 0, so this returns the thread's whole CPU time.
     */
    public long inspectCPU() { return getCpuTime()-_start_CPU; }
    
    public long inspectUser() { return getUserTime()-_start_User; }
    
    private long getCpuTime() { 
    	return bean.getThreadCpuTime(_threadID); 
    }
    private long getUserTime() {
    	return bean.getThreadUserTime(_threadID);  
    }


}
