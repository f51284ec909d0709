package app.util2;

import java.io.File;

/**
 * <p>Este objeto verifica de manera básica si un dispositivo tiene acceso privilegiado habilitado.</p>
 */
public class RootChecker {
	private static boolean tryRootCommand(){
		Process process = null;
		try{

			// Succeeds if an su binary can be started at all. The process is destroyed straight
			// away, without waiting for it.
			process = Runtime.getRuntime().exec("su");
			rootStatus = "Can_Execute_Command_SU_Rooted";
			return true;
		}catch (Exception e){
			return false;
		}finally {
			if (process != null) {
				try{
					process.destroy();
				}catch (Exception ignored){}
			}
		}
	}

	private static boolean hasSuperUserApk() {
		if( new File("/system/app/Superuser.apk").exists()) {
			rootStatus = "SuperUser_App_Rooted";
			return true;
		}else{
			return false;
		}
	}

	//-------------------------------------------------------------------------------------

	/**
	 * <p>Detecta si la app tiene acceso privilegiado al dispositivo.</p>
	 */
	public static boolean isDeviceRooted(){
		// The file check runs first and short-circuits. rootStatus holds the reason from the last
		// positive check.
		return hasSuperUserApk() || tryRootCommand();
	}

	public static String getRootStatus(){
		// Runs the checks again on every call, starting a process each time.
		return isDeviceRooted() ? rootStatus : "Not Rooted";
	}
	private static String rootStatus = "";

}
