/*
 * Adds nothing to AgentEntity; MetaLightNE creates one per NE on first request.
 */
package com.talnoTec.metalight;

/**
 * The NE's DMT templates. The parent profiles screen only listens to it; it reads nothing.
 */
public class DMTTemplateSet extends AgentEntity {

	/**
	 * @param ne the NE the templates belong to
	 */
	public DMTTemplateSet(MetaLightNE ne) {
		super(ne);
	}
}
