/*
 * Times one random-access read by walking a small state machine over IDLE, TRANSPORT, DECRYPT and
 * PIPE. Each event method moves from an expected state to a new one, closing the timers of the
 * state left and starting the timer of the state entered. onRequest must come first: it resets
 * every counter and starts the transaction clock. onReturnFromRead ends in IDLE and fixes
 * transactMs. The fields are plain longs with no synchronization, and the totals are read
 * afterwards through the getters.
 */
package com.teamcenter.fms.clientcache.requests.metrics;

public class RandomAccessRequestStats
{
	private static boolean DIAGNOSTIC_MODE = false;
	public static final String DIAGNOSTIC_ENV_VAR = "RandomAccessRequestStats.diag";
	
	static
	{
		// The system property overrides the environment variable; if neither is set, diagnostics
		// stay off.
		DIAGNOSTIC_MODE = Boolean.parseBoolean(System.getProperty(
		        DIAGNOSTIC_ENV_VAR, System.getenv(DIAGNOSTIC_ENV_VAR)));
	}
	
	private long numBytes = 0;
	private long numTransportRequests = 0;
	private long numBuffers = 0;

	private long transactStart = 0;
	private long transactMs = 0;
	private long transportMs = 0;
	private long pipeMs = 0;
	private long decryptMs = 0;
	
	private long transportStart = 0;
	private long decryptStart = 0;
	private long pipeStart = 0;
	public enum state
	{
		IDLE, DECRYPT, TRANSPORT, PIPE
	};
	
	private state currentState = state.IDLE;
	
	public long getNumBytes()
	{
		return numBytes;
	}

	public long getNumTransportRequests()
	{
		return numTransportRequests;
	}

	public long getNumBuffers()
	{
		return numBuffers;
	}

	public long getTransportMs()
	{
		// Time spent in buffer callbacks (PIPE) is reported as part of transport time.
		return transportMs + pipeMs;
	}

	public long getDecryptMs()
	{
		return decryptMs;
	}
	
	public long getTransactMs()
	{
		return transactMs;
	}
	
	private void expectState(state expectedState, String tag)
	{
		// A mismatch never throws or blocks the transition; in diagnostic mode it only prints a
		// stack trace.
		if (this.currentState != expectedState)
		{
			if (DIAGNOSTIC_MODE)
			{
				// print a stack trace showing where the unexpected state was seen
				Exception e;
				try
				{
					e = new Exception(tag + ": Bad state: Expected " + expectedState + ", was " + this.currentState);
					e.printStackTrace();
				}
				catch (Exception e1)
				{
					e1.printStackTrace();
				}
			}			
		}

	}
	private void changeState(state expectedState, state newState, String tag)
	{
		long stateMs = 0;
		long now = System.currentTimeMillis();
		
		if (DIAGNOSTIC_MODE) System.out.println(tag + ": " + expectedState + "(" + this.currentState + ")=>" + newState);
		
		expectState(expectedState, tag);

		// note that we always want to add up time spent in any state except the
		// state we're transitioning into.
		
		if (this.currentState != newState)
		{
			// A start time of zero means that timer is not running. For example, TRANSPORT entered
			// at 1000 and left at 1250 adds 250 to transportMs and clears transportStart.
			if (this.pipeStart != 0)
			{
				stateMs = (now - this.pipeStart);
				this.pipeMs += stateMs;
				this.pipeStart = 0;
			}
	
			if (this.decryptStart != 0)
			{
				stateMs = (now - this.decryptStart);
				this.decryptMs += stateMs;
				this.decryptStart = 0;
			}
	
			if (this.transportStart != 0)
			{
				stateMs = (now - this.transportStart);
				this.transportMs += stateMs;
				this.transportStart = 0;
			}
		}
		
		// turn on start time for current state.
		switch (newState)
		{
		case PIPE:
			this.pipeStart = now;
			break;

		case DECRYPT:
			this.decryptStart = now;
			break;

		case TRANSPORT:
			this.transportStart = now;
			break;
			
		case IDLE:
			// transactStart is set only by onRequest and cleared here, so only the first return to
			// IDLE after a request records transactMs, covering the whole span from the request
			// start.
			if (this.transactStart != 0)
			{
				this.transactMs = (now - this.transactStart);
				this.transactStart = 0;
			}
			break;
			
		default:
			break;
		}
				
		this.currentState = newState;
	}
	
	public void forceState(state newState, String tag)
	{
		if (this.currentState != newState)
		{
			// Passing the current state as the expected one means the check inside changeState
			// always matches.
			changeState(this.currentState, newState, tag);
		}
	}
	
	
	
	public void onRequest()
	{
		// force through any state change, so that we clean up intermediate state.
		expectState(state.IDLE, "onRequest");
		// Closes any timer left running by an unfinished earlier request before the counters are
		// wiped.
		forceState(state.IDLE, "onRequest");
		
		this.numBytes = 0;
		this.numTransportRequests = 0;
		this.numBuffers = 0;
		this.transactStart = 0;
		this.transactMs = 0;
		this.transportMs = 0;
		this.pipeMs = 0;
		this.decryptMs = 0;
		this.transportStart = 0;
		this.decryptStart = 0;
		this.pipeStart = 0;
		
		changeState(state.IDLE, state.TRANSPORT, "onRequest");
		// Entering TRANSPORT just set transportStart to now, and that same instant becomes the
		// start of the whole transaction.
		this.transactStart = this.transportStart;
	}
	
	
	public void onConstruct()
	{
		changeState(state.TRANSPORT, state.DECRYPT, "onConstruct");
	}

	public void onTransportRequest()
	{
		changeState(state.DECRYPT, state.TRANSPORT, "onTransportRequest");
		// Each return from DECRYPT to TRANSPORT through this event counts one transport request.
		this.numTransportRequests++;
	}
	
	public void onDecrypt()
	{
		changeState(state.TRANSPORT, state.DECRYPT, "onDecrypt");
	}
	public void onDecryptComplete()
	{
		changeState(state.DECRYPT, state.TRANSPORT, "onDecryptComplete");
	}

	public void onBufferCallback(long bytes)
	{
		changeState(state.DECRYPT, state.PIPE, "onBufferCallback");
		this.numBuffers++;
		// Byte and buffer totals grow only through buffer callbacks.
		this.numBytes += bytes;
	}
	
	public void onBufferCallbackComplete()
	{
		changeState(state.PIPE, state.DECRYPT, "onBufferCallback");
	}
	
	public void onConstructComplete()
	{
		changeState(state.DECRYPT, state.TRANSPORT, "onConstructComplete");
	}
	
	
	public void onReturnFromRead(long bytesRead)
	{
		// when the request finally gets back to the client program.
		// note that we don't check bytesRead against the numBytes
		// because this still might not be returning us the number of
		// bytes we were asked for...
		
		expectState(state.DECRYPT, "onReturnFromRead");
		
		// Closes decrypt time by moving to TRANSPORT, so the next step, which expects TRANSPORT,
		// can close transport time and reach IDLE.
		onDecryptComplete();
		
		changeState(state.TRANSPORT, state.IDLE, "onReturnFromRead");
	}
}
