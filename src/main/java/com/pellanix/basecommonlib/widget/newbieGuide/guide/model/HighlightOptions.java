package com.pellanix.basecommonlib.widget.newbieGuide.guide.model;

/** Extras of a highlight: the guide layout shown beside it. */
public class HighlightOptions {

    public RelativeGuide relativeGuide;

    public static class Builder {
        private final HighlightOptions options = new HighlightOptions();

        public Builder setRelativeGuide(RelativeGuide relativeGuide) {
            options.relativeGuide = relativeGuide;
            return this;
        }

        public HighlightOptions build() {
            return options;
        }
    }
}
