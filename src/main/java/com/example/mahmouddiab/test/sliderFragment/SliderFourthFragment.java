package com.example.mahmouddiab.test.sliderFragment;

/**
 * Slider page showing the fourth cover.
 */
public class SliderFourthFragment extends SliderSecondFragment
{
    @Override
    int position()
    {
        return 3;
    }
}
