package com.dalmetro.metalight;

import com.dalmetro.mlenum.BoolYN;
import com.dalmetro.util.IPAddress;

/**
 * The settable values of an NE's RADIUS / TACACS+ client. Each setter records a pending value that
 * the next update sends.
 */
public interface IRadius {

	/** @param ipAddress the primary server, or null to leave it */
	void setServer(IPAddress ipAddress);

	/** @param port the server port */
	void setServPort(Integer port);

	/** @param interval the poll interval */
	void setPollInterval(Integer interval);

	/** @param max the poll maximum */
	void setPollMax(Integer max);

	/** @param deadTime the dead time */
	void setDeadTime(Integer deadTime);

	/** @param secret the primary server's secret */
	void setSecret(String secret);

	/** @param enable whether the backup server is used */
	void setBackupEnable(BoolYN enable);

	/** @param ipAddress the backup server */
	void setBackupIP(IPAddress ipAddress);

	/** @param secret the backup server's secret */
	void setBackupSecret(String secret);

	/** @param method the authentication method (a RadiusType) */
	void setMethod(Object method);

	/** @param auth the TACACS+ authentication (a TacacsAuth) */
	void setTacacsAuth(Object auth);

	/** @param type the TACACS+ service type (a TacacsServType) */
	void setTacacsServType(Object type);
}
