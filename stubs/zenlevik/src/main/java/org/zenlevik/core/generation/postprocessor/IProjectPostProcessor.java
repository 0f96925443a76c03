package org.zenlevik.core.generation.postprocessor;

/** Stand-in for the Zenlevik post-processor extension type. */
public interface IProjectPostProcessor {
	void postProcess(PostProcessingData postProcessingData);
}
