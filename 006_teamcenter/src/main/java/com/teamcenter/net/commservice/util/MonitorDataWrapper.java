/*
 * Times nested, named operations within one transaction and reports each counter's accumulated
 * time to a ResponseTimeData transaction tag. start resets every counter and opens the tag, push
 * and pop bracket operations on a stack, and stop records every counter onto the tag and ends it.
 * stop needs an earlier start, since it uses the tag that start creates. Time is charged only to
 * the innermost open operation: a push pauses the one below and a pop resumes it, so counters hold
 * exclusive time.
 */
package com.teamcenter.net.commservice.util;

import com.teamcenter.mld.jmx.ResponseTimeData;
import com.teamcenter.mld.jmx.TransactionTag;

import java.util.HashMap;
import java.util.Stack;

public class MonitorDataWrapper {
	public static final String COUNTER_UNIT_TIMEMILLIS = "millisecs";
	public static final String COUNTER_UNIT_TIMENANOS = "nanosecs";
	
	private ResponseTimeData rtMBean;
	private TransactionTag tTag;
	private HashMap<String, Accumulator> countersMap = new HashMap<String, Accumulator>();
	private Stack<Measurement> measurementStack = new Stack<Measurement>();

	protected static final TCCSMLDLog TCCS_LOGGER = TCCSLogFactory.getLog(MonitorDataWrapper.class);
	
	/**
	 * Each row gives a counter name at index 0 and a unit at index 1. A repeated name replaces the
	 * earlier accumulator.
	 */
	public MonitorDataWrapper(ResponseTimeData mldBean, String[][] mldCounters) {
		rtMBean = mldBean;
		for (String[] i: mldCounters) {
			Accumulator acc = new Accumulator(i[0], i[1]);
			countersMap.put(i[0], acc);
		}
	}
	
	public void start(String noteStr) {
		measurementStack.clear();
		for (Accumulator acc: countersMap.values()) {
			acc.reset();
		}
		tTag = rtMBean.markStart(noteStr);
	}
	
	public void stop(String noteStr) {
		for (Accumulator acc: countersMap.values()) {
			acc.record();
		}
		tTag.markEnd(true, noteStr);
		measurementStack.clear();		
	}
	
	public void push(String c) {
		if (TCCS_LOGGER.isDebug()) {
			TCCS_LOGGER.debug("pushing "+c);
		}			
		Accumulator acc = countersMap.get(c);
		if (acc != null) {
			long time = System.nanoTime();
			if (!measurementStack.empty()) {
				// Charges elapsed time to the enclosing operation before the new one starts, so
				// the same interval is not counted twice.
				measurementStack.peek().update(time);
			}
			measurementStack.push(new Measurement(acc, time));
		}
	}
	
	public void pop(String c) {
		if (TCCS_LOGGER.isDebug()) {
			TCCS_LOGGER.debug("popping "+c);
		}		
		// A pop is accepted only if its name matches the top of the stack, ignoring case. Pushes
		// of unknown counter names add nothing to the stack.
		if (measurementStack.empty() || !measurementStack.peek().name.equalsIgnoreCase(c)) {
			if (measurementStack.empty()) {
				if (TCCS_LOGGER.isError()) {
					TCCS_LOGGER.error("Attempt to pop an empty monitor data stack. Operation ignored.");
				}
				return;
			}
			else if (!measurementStack.peek().name.equalsIgnoreCase(c)) {
				if (TCCS_LOGGER.isError()) {
					TCCS_LOGGER.error("Mismatched pop of monitor stack.  Operation ignored.");
				}				
				return;
			}
		}
		
		long time = System.nanoTime();
		measurementStack.peek().update(time);
		measurementStack.pop();
		if (!measurementStack.empty()) {
			// Restarts the parent's clock at the pop time. Example: push A at 0, push B at 10, pop
			// B at 25, pop A at 30 gives B 15 and A 10+5=15 nanoseconds.
			measurementStack.peek().reset(time);
		}
	}
	
	/**
	 * Keep track of the timings of a nested operations
	 *
	 */
	static class Measurement {
		private Accumulator acc;
		private String name;
		private long beginTime;
		
		public Measurement(Accumulator counterAcc, long startTime) {
			acc = counterAcc;
			name = counterAcc.name;
			beginTime = startTime;
		}
		
		public void update(long endTime) {
			if (acc != null) {
				acc.add(endTime - beginTime);
			}
		}
		
		public void reset(long startTime) {
			beginTime = startTime;
		}
	}
	
	/**
	 * Keep track of a counter's name, unit of measure, and accumulated value
	 *
	 */
	class Accumulator {
		private static final long NANOS_PER_MILLI = 1000 * 1000;
		private String name;
		private String unit;
		private long total;
		
		public Accumulator(String theName, String theUnit) {
			name = theName;
			unit = theUnit;
			// Units other than the two constants, compared ignoring case, become nanoseconds, so
			// record's error branch cannot be reached through this constructor.
			if (!unit.equalsIgnoreCase(COUNTER_UNIT_TIMEMILLIS) && 
					!unit.equalsIgnoreCase(COUNTER_UNIT_TIMENANOS)) {
				unit = COUNTER_UNIT_TIMENANOS;
				if (TCCS_LOGGER.isWarn()) {
					TCCS_LOGGER.warn("Unrecognized units: "+
							theUnit+".  Defaulting to "+unit);
				}
			}
		}
		
		public void reset() {
			total = 0;
		}
		
		public long add(long increment) {
			total += increment;
			return total;
		}
		
		public void record() {
			long measurement = 0;
			if (unit.equalsIgnoreCase(COUNTER_UNIT_TIMEMILLIS)) {
				// Rounds to the nearest millisecond: 1,499,999 ns gives 1 and 1,500,000 ns gives
				// 2.
				measurement = (total + (NANOS_PER_MILLI/2))/NANOS_PER_MILLI;
			}
			else if (unit.equalsIgnoreCase(COUNTER_UNIT_TIMENANOS)) {
				measurement = total;
			}
			else {
				throw new IllegalArgumentException("Bad counter units");
			}
			if (tTag != null) {
				tTag.addAdHocCounter(name, unit, measurement);
			}
		}
	}

}
