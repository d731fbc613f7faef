package com.ixvivik.animaltracker.data;

public final class R {
    private R() {}

    public static final class drawable {
        public static final int baseline_cloud_download_black_24 = 2131230850;
        public static final int baseline_cloud_off_black_24 = 2131230851;

        public static final int ic_cloud_download_black_24dp = 2131230941;

        public static final int ic_cloud_off_black_24dp = 2131230942;

        private drawable() {}
    }

    public static final class raw {
        public static final int movebank_taxon_list = 2131951624;

        private raw() {}
    }

    public static final class string {
        public static final int animal_track_no_name = 2132017255;
        public static final int density_bucket = 2132017333;
        public static final int lib_name = 2132017423;
        public static final int mapbox_access_token = 2132017454;

        private string() {}
    }
}
