package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.servercache.FMSCacheUtil;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.servercache.WholeFileCacheUtil;

import java.util.List;

/**
 * Cache related commands
 */
public final class CacheCommands 
{	
	/**
	 * These three names match the suffixes used in the registered command paths below.
	 */
	private static final String readCacheNameStr = "read";
	private static final String writeCacheNameStr = "write";
	private static final String wholeCacheNameStr = "whole";
	
	/**
	 * Holds only static registration and nested command classes, so instances are refused.
	 */
	private CacheCommands()
	{
		throw new UnsupportedOperationException();
	}
	
	/**
	 * Register cache related commands
	 */
	public static void registerCommands(List<AdminCommandBase> registeredCommands)
	{
		// add commands for clearing all caches
    	registeredCommands.add(new ClearCommand("clearcache"));
    	// add commands for clearing read caches
    	registeredCommands.add(new ClearReadCommand("clearcache/read"));
    	// add commands for clearing write caches
    	registeredCommands.add(new ClearWriteCommand("clearcache/write"));
    	// add commands for clearing whole file caches
    	registeredCommands.add(new ClearWholeFileCommand("clearcache/whole"));
    	
    	// add commands for purging all caches
    	registeredCommands.add(new PurgeCommand("purgecache"));
    	// add commands for purging read caches
    	registeredCommands.add(new PurgeReadCommand("purgecache/read"));
    	// add commands for purging write caches
    	registeredCommands.add(new PurgeWriteCommand("purgecache/write"));
    	// add commands for purging whole file caches
    	registeredCommands.add(new PurgeWholeFileCommand("purgecache/whole"));
    	
    	// add commands for cache summary output
    	registeredCommands.add(new SummaryCommand("cachesummary"));
    	// add commands for read cache summary output
    	registeredCommands.add(new SummaryReadCommand("cachesummary/read"));
    	// add commands for write cache summary output
    	registeredCommands.add(new SummaryWriteCommand("cachesummary/write"));
    	// add commands for whole file cache summary output
    	registeredCommands.add(new SummaryWholeFileCommand("cachesummary/whole"));
    	
    	// add commands for cache detail output
    	registeredCommands.add(new DetailCommand("cachedetail"));
    	// add commands for read cache detail output
    	registeredCommands.add(new DetailReadCommand("cachedetail/read"));
    	// add commands for write cache detail output
    	registeredCommands.add(new DetailWriteCommand("cachedetail/write"));
    	// add commands for whole file cache detail output
    	registeredCommands.add(new DetailWholeFileCommand("cachedetail/whole"));
    	
    	// Only this command takes an argument; every other cache command here is registered with
    	// 0, 0.
    	registeredCommands.add(new PurgeGuidCommand("purgeguid"));
	}
	
	private static final class ClearCommand extends StringCommand
	{
		public ClearCommand(String commandName)
		{
			// The two numbers passed to StringCommand are 0 for every cache command except
			// purgeguid, which passes 1, 1 and reads one argument.
			super(commandName, 0, 0);
		}

		/**
		 * Each cache is cleared on its own, so one failure adds an error line but does not stop
		 * the rest, and " done." is always appended.
		 */
		@Override
		protected void handleArgs(List<String> args, StringBuilder sb,
				FSCRequestContext fscReq) 
		{
			// clear out the read, write and whole file caches
			if(!FMSCacheUtil.clearCache(fscReq.getFscServerContext().readCache))
			{
				sb.append("Error clearing read cache.\n");
			}
			
			if(!FMSCacheUtil.clearCache(fscReq.getFscServerContext().writeCache))
			{
				sb.append("Error clearing write cache.\n");
			}
			
			if(!WholeFileCacheUtil.clearCache(fscReq.getFscServerContext().wholeFileCache))
			{
				sb.append("Error clearing whole file cache.\n");
			}
			
			sb.append(getCmdStr()).append(" done.\n");
		}
	}
	
	private static final class ClearReadCommand extends StringCommand
	{
		public ClearReadCommand(String commandName)
		{
			super(commandName, 0, 0);
		}

		@Override
		protected void handleArgs(List<String> args, StringBuilder sb,
				FSCRequestContext fscReq) 
		{			
			// clear out read cache
			if(!FMSCacheUtil.clearCache(fscReq.getFscServerContext().readCache))
			{
				sb.append("Error clearing read cache.\n");
			}
			
			sb.append(getCmdStr()).append(" done.\n");
		}
	}
	
	private static final class ClearWriteCommand extends StringCommand
	{
		public ClearWriteCommand(String commandName)
		{
			super(commandName, 0, 0);
		}

		@Override
		protected void handleArgs(List<String> args, StringBuilder sb,
				FSCRequestContext fscReq) 
		{			
			// clear out write cache
			if(!FMSCacheUtil.clearCache(fscReq.getFscServerContext().writeCache))
			{
				sb.append("Error clearing write cache.\n");
			}
			
			sb.append(getCmdStr()).append(" done.\n");
		}
	}
	
	private static final class ClearWholeFileCommand extends StringCommand
	{
		public ClearWholeFileCommand(String commandName)
		{
			super(commandName, 0, 0);
		}

		@Override
		protected void handleArgs(List<String> args, StringBuilder sb,
				FSCRequestContext fscReq) 
		{			
			// clear out whole file cache
			if(!WholeFileCacheUtil.clearCache(fscReq.getFscServerContext().wholeFileCache))
			{
				sb.append("Error clearing whole file cache.\n");
			}
			
			sb.append(getCmdStr()).append(" done.\n");
		}
	}
	
	private static final class PurgeCommand extends StringCommand
	{
		public PurgeCommand(String commandName)
		{
			super(commandName, 0, 0);
		}

		/**
		 * The whole-cache purge calls purgeCache on each cache, as the single-cache purge
		 * commands do.
		 */
		@Override
		protected void handleArgs(List<String> args, StringBuilder sb,
				FSCRequestContext fscReq) 
		{
			// purge the read, write and whole file caches
			if(!FMSCacheUtil.purgeCache(fscReq.getFscServerContext().readCache))
			{
				sb.append("Error purging read cache.\n");
			}
			
			if(!FMSCacheUtil.purgeCache(fscReq.getFscServerContext().writeCache))
			{
				sb.append("Error purging write cache.\n");
			}
			
			if(!WholeFileCacheUtil.purgeCache(fscReq.getFscServerContext().wholeFileCache))
			{
				sb.append("Error purging whole file cache.\n");
			}
			
			sb.append(getCmdStr()).append(" done.\n");
		}
	}
	
	private static final class PurgeReadCommand extends StringCommand
	{
		public PurgeReadCommand(String commandName)
		{
			super(commandName, 0, 0);
		}

		/**
		 * purgeCache is reported as a purge error; the outcome is appended and the command always
		 * ends with " done."
		 */
		@Override
		protected void handleArgs(List<String> args, StringBuilder sb,
				FSCRequestContext fscReq) 
		{
			// purge read cache
			if(!FMSCacheUtil.purgeCache(fscReq.getFscServerContext().readCache))
			{
				sb.append("Error purging read cache.\n");
			}
			
			sb.append(getCmdStr()).append(" done.\n");
		}
	}
	
	private static final class PurgeWriteCommand extends StringCommand
	{
		public PurgeWriteCommand(String commandName)
		{
			super(commandName, 0, 0);
		}

		@Override
		protected void handleArgs(List<String> args, StringBuilder sb,
				FSCRequestContext fscReq) 
		{
			// purge write cache
			if(!FMSCacheUtil.purgeCache(fscReq.getFscServerContext().writeCache))
			{
				sb.append("Error purging write cache.\n");
			}
			
			sb.append(getCmdStr()).append(" done.\n");
		}
	}
	
	private static final class PurgeWholeFileCommand extends StringCommand
	{
		public PurgeWholeFileCommand(String commandName)
		{
			super(commandName, 0, 0);
		}

		@Override
		protected void handleArgs(List<String> args, StringBuilder sb,
				FSCRequestContext fscReq) 
		{
			// purge whole file cache
			if(!WholeFileCacheUtil.purgeCache(fscReq.getFscServerContext().wholeFileCache))
			{
				sb.append("Error purging whole file cache.\n");
			}
			
			sb.append(getCmdStr()).append(" done.\n");
		}
	}
	
	private static final class SummaryCommand extends StringCommand
	{
		public SummaryCommand(String commandName)
		{
			super(commandName, 0, 0);
		}

		/**
		 * Summaries from all three caches are appended to the same buffer, read first, then write,
		 * then whole file.
		 */
		@Override
		protected void handleArgs(List<String> args, StringBuilder sb,
				FSCRequestContext fscReq) 
		{
			// output summary for read, write and whole file caches
			FMSCacheUtil.dumpCacheSummary(fscReq.getFscServerContext().readCache, sb);
			FMSCacheUtil.dumpCacheSummary(fscReq.getFscServerContext().writeCache, sb);
			WholeFileCacheUtil.dumpCacheSummary(fscReq.getFscServerContext().wholeFileCache, sb);
			sb.append(getCmdStr()).append(" done.\n");
		}
	}
	
	private static final class SummaryReadCommand extends StringCommand
	{
		public SummaryReadCommand(String commandName)
		{
			super(commandName, 0, 0);
		}

		@Override
		protected void handleArgs(List<String> args, StringBuilder sb,
				FSCRequestContext fscReq) 
		{
			// output summary for read cache
			FMSCacheUtil.dumpCacheSummary(fscReq.getFscServerContext().readCache, sb);
			sb.append(getCmdStr()).append(" done.\n");
		}
	}
	
	private static final class SummaryWriteCommand extends StringCommand
	{
		public SummaryWriteCommand(String commandName)
		{
			super(commandName, 0, 0);
		}

		@Override
		protected void handleArgs(List<String> args, StringBuilder sb,
				FSCRequestContext fscReq) 
		{
			// output summary for write cache
			FMSCacheUtil.dumpCacheSummary(fscReq.getFscServerContext().writeCache, sb);
			sb.append(getCmdStr()).append(" done.\n");
		}
	}
	
	private static final class SummaryWholeFileCommand extends StringCommand
	{
		public SummaryWholeFileCommand(String commandName)
		{
			super(commandName, 0, 0);
		}

		@Override
		protected void handleArgs(List<String> args, StringBuilder sb,
				FSCRequestContext fscReq) 
		{
			// output summary for whole file cache
			WholeFileCacheUtil.dumpCacheSummary(fscReq.getFscServerContext().wholeFileCache, sb);
			sb.append(getCmdStr()).append(" done.\n");
		}
	}
	
	private static final class DetailCommand extends StringCommand
	{
		public DetailCommand(String commandName)
		{
			super(commandName, 0, 0);
		}

		/**
		 * Details are appended in the same read, write, whole file order as the summary.
		 */
		@Override
		protected void handleArgs(List<String> args, StringBuilder sb,
				FSCRequestContext fscReq) 
		{			
			// output details for read, write and whole file caches
			FMSCacheUtil.dumpCacheDetails(fscReq.getFscServerContext().readCache, sb);
			FMSCacheUtil.dumpCacheDetails(fscReq.getFscServerContext().writeCache, sb);
			WholeFileCacheUtil.dumpCacheDetails(fscReq.getFscServerContext().wholeFileCache, sb);
			sb.append(getCmdStr()).append(" done.\n");
		}
	}
	
	private static final class DetailReadCommand extends StringCommand
	{
		public DetailReadCommand(String commandName)
		{
			super(commandName, 0, 0);
		}

		@Override
		protected void handleArgs(List<String> args, StringBuilder sb,
				FSCRequestContext fscReq) 
		{			
			// output details for read cache
			FMSCacheUtil.dumpCacheDetails(fscReq.getFscServerContext().readCache, sb);
			sb.append(getCmdStr()).append(" done.\n");
		}
	}
	
	private static final class DetailWriteCommand extends StringCommand
	{
		public DetailWriteCommand(String commandName)
		{
			super(commandName, 0, 0);
		}

		@Override
		protected void handleArgs(List<String> args, StringBuilder sb,
				FSCRequestContext fscReq) 
		{			
			// output details for write cache
			FMSCacheUtil.dumpCacheDetails(fscReq.getFscServerContext().writeCache, sb);
			sb.append(getCmdStr()).append(" done.\n");
		}
	}
	
	private static final class DetailWholeFileCommand extends StringCommand
	{
		public DetailWholeFileCommand(String commandName)
		{
			super(commandName, 0, 0);
		}

		@Override
		protected void handleArgs(List<String> args, StringBuilder sb,
				FSCRequestContext fscReq) 
		{			
			// output details for whole file cache
			WholeFileCacheUtil.dumpCacheDetails(fscReq.getFscServerContext().wholeFileCache, sb);
			sb.append(getCmdStr()).append(" done.\n");
		}
	}
	
	private static final class PurgeGuidCommand extends StringCommand
	{
		public PurgeGuidCommand(String commandName)
		{
			// With 1, 1 passed, the handler reads args.get(0) as the GUID.
			super(commandName, 1, 1);
		}

		@Override
		protected void handleArgs(List<String> args, StringBuilder sb,
				FSCRequestContext fscReq) 
		{
			// The same GUID is tried in all three caches; each failure adds its own error line and
			// the others still run.
			String guid = args.get(0);
			
			// try to purge from read, write and whole file caches
			if(!FMSCacheUtil.deleteFromCache(fscReq.getFscServerContext().readCache, guid))
			{
				sb.append("Error purging GUID from read cache.\n");
			}
			
			if(!FMSCacheUtil.deleteFromCache(fscReq.getFscServerContext().writeCache, guid))
			{
				sb.append("Error purging GUID from write cache.\n");
			}
			
			if(!WholeFileCacheUtil.deleteFromCache(fscReq.getFscServerContext().wholeFileCache, guid))
			{
				sb.append("Error purging GUID from whole file cache.\n");
			}
			
			sb.append(getCmdStr()).append(" done.\n");
		}
	}
}
