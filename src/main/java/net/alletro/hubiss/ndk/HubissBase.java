/*
 * Plain short constants grouped in nested classes. Their type fits the short-typed setters such as
 * setSecurityMode, setDatabaseType, setDataType, setAttribute and setIsMultiple.
 */
package net.alletro.hubiss.ndk;

public class HubissBase {
	/**
	 * The nested classes are inner classes, but their static final fields are compile-time
	 * constants, so HubissBase.DatabaseType.DISK_DB is reachable without any instance.
	 */
	public class DatabaseType {
		public static final short DISK_DB=0;
		public static final short MEMORY_DB =1;
	}//DatabaseType
	   
	public class SecurityType{
	   public static final short NONE_MODE        =0;
	   public static final short HDMP_MODE        =1;
	   public static final short TLS_MODE         =2;
	}//SecurityType
	
	public class PolicyType{
		public static final short None = 0;
		public static final short FirmwareUpgrade = 1;
		public static final short DebugStart = 2;
		public static final short DebugStop = 3;
    }
	
	public class DataType{
		public static final short None = 0;
	    public static final short String = 1;
	    public static final short Int8 = 2;
	    public static final short Int16 = 3;
	    public static final short Int32 = 4;
	    public static final short Int64 = 5;
	    public static final short Float32 = 6;
	    public static final short Float64 = 7;
	    public static final short Boolean = 8;
	    public static final short Opaque = 9;
	    public static final short Time = 10;
    }
	
	/**
	 * Read, Write and Execute are 1, 2 and 4, each in its own bit, so combining them with | gives
	 * distinct sums; Read plus Write is 3.
	 */
	public class AttributeType{
	    public static final short None = 0;
	    public static final short Read = 1;
	    public static final short Write = 2;
	    public static final short Execute = 4;
	}
	
	public class Multiple{
	    public static final short Single = 0;
	    public static final short Multiple = 1;
	}
}//HubissBase
